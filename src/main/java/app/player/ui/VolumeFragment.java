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

import java.util.List;

import app.tv.catalog.OptionAdapter;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.WordModels;

public class VolumeFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    public Context context;
    public WordModels words = new WordModels();
    public OptionAdapter adapter;
    public RecyclerView recyclerView;
    public Button okButton, cancelButton;
    public TextView titleView;
    public List items;
    public int selectedIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        words = AppHelper.getWordModels(context);
        okButton = view.findViewById(R.id.okButton);
        cancelButton = view.findViewById(R.id.cancelButton);
        titleView = view.findViewById(R.id.titleView);
        recyclerView = view.findViewById(R.id.recyclerView);
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        titleView.setText(words.getChange_language());

        adapter = new OptionAdapter(0);
        adapter.data = items;
        adapter.selectedPosition = selectedIndex;
        adapter.listener = new FunctionAdapter(5, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();

        okButton.setOnClickListener(new LanguageSelectListener(this, 0));
        cancelButton.setOnClickListener(new LanguageSelectListener(this, 1));
        getDialog().setOnKeyListener(new DialogKeyListener(this, 6));
        return view;
    }

    public DispatchCallback listener;
}
