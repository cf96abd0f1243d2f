package app.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.settings.OptionChangeListener;
import app.tv.catalog.OptionAdapter;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.WordModels;

public class ListDialogFragment extends androidx.fragment.app.DialogFragment {
    public Context context;
    public Button okButton, cancelButton;
    public RecyclerView recyclerView;
    public OptionAdapter adapter;
    public TextView titleView;
    public ArrayList items;
    public int selectedIndex = 0;
    public WordModels words=new WordModels();
    public String title="";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        words=AppHelper.getWordModels(context);
        okButton = view.findViewById(R.id.okButton);
        cancelButton = view.findViewById(R.id.cancelButton);
        titleView = view.findViewById(R.id.titleView);
        recyclerView = view.findViewById(R.id.recyclerView);
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        titleView.setText(title);

        adapter = new OptionAdapter(items, selectedIndex, new FunctionAdapter(6, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.smoothScrollToPosition(selectedIndex);
        recyclerView.requestFocus();

        okButton.setOnClickListener(new DialogClickListener(this, 0));
        cancelButton.setOnClickListener(new DialogClickListener(this,1));
        return view;
    }

    public static ListDialogFragment newInstance(Context context, ArrayList items, int selectedIndex, String title, OptionChangeListener callback) {
        ListDialogFragment dialog = new ListDialogFragment();
        dialog.context = context;
        dialog.items = items;
        dialog.selectedIndex = selectedIndex;
        dialog.callback = callback;
        dialog.title=title;
        return dialog;
    }

    public OptionChangeListener callback;
}
