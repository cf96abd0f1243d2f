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

public class VolumeFragment extends androidx.fragment.app.m_2 {
    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        S();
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
    public final View w(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        words = AppHelper.getWords(context);
        okButton = view.findViewById(R.id.okButton);
        cancelButton = view.findViewById(R.id.cancelButton);
        titleView = view.findViewById(R.id.titleView);
        recyclerView = view.findViewById(R.id.recyclerView);
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        titleView.setText(words.getChange_language());

        adapter = new OptionAdapter(0);
        adapter.items = items;
        adapter.selectedIndex = selectedIndex;
        adapter.callback = new OptionCallback(5, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.e0(selectedIndex);
        recyclerView.requestFocus();

        okButton.setOnClickListener(new VolumeClickListener(this, 0));
        cancelButton.setOnClickListener(new VolumeClickListener(this, 1));
        v0.setOnKeyListener(new DialogKeyListener(this, 6));
        return view;
    }

    public DispatchCallback listener;
}
