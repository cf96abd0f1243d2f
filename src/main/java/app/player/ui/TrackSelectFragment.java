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

import app.tv.catalog.OptionAdapter;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.WordModels;

/**
 * The audio or subtitle track list of a player (layout dialog_list): a click on a row
 * (FunctionAdapter kind 9) or OK hands the row to the listener; cancel closes.
 */
public class TrackSelectFragment extends androidx.fragment.app.DialogFragment {
    public Context context;
    public ArrayList items;
    public int selectedIndex = 0;
    public boolean isSubtitle;
    public TrackIndexListener listener;
    public WordModels words = new WordModels();
    public TextView titleView;
    public RecyclerView recyclerView;
    public Button okButton, cancelButton;
    public OptionAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        words = AppHelper.getWordModels(context);
        titleView = view.findViewById(R.id.titleView);
        recyclerView = view.findViewById(R.id.recyclerView);
        okButton = view.findViewById(R.id.okButton);
        cancelButton = view.findViewById(R.id.cancelButton);
        titleView.setText(context.getString(isSubtitle ? R.string.label_subtitle : "fragment_ratio".equals(getTag()) ? R.string.movie_label_ratio : R.string.label_audio));
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        adapter = new OptionAdapter(items, selectedIndex, new FunctionAdapter(9, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(selectedIndex);
        recyclerView.requestFocus();
        okButton.setOnClickListener(v -> {
            dismiss();
            listener.onIndexSelected(selectedIndex);
        });
        cancelButton.setOnClickListener(v -> dismiss());
        return view;
    }

    public static TrackSelectFragment newInstance(Context context, ArrayList items, int selectedIndex, boolean isSubtitle, TrackIndexListener listener) {
        TrackSelectFragment fragment = new TrackSelectFragment();
        fragment.context = context;
        fragment.items = items;
        fragment.selectedIndex = selectedIndex;
        fragment.isSubtitle = isSubtitle;
        fragment.listener = listener;
        return fragment;
    }
}
