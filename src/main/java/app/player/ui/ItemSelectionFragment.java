package app.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.settings.OptionChangeListener;
import app.tv.catalog.OptionAdapter;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.WordModels;

/**
 * Single-choice list. items, title, context and callback must be set before the view is built.
 */
public class ItemSelectionFragment extends m_2 {

    public RecyclerView itemList;
    public Button cancelButton, okButton;
    public TextView titleText;
    /**
     * Starts at 0 and must be a valid position in items, since it is handed to the adapter and to
     * h0.
     */
    public int selectedIndex = 0;
    public ArrayList items;
    public OptionChangeListener callback;
    public String title;
    public WordModels words = new WordModels();
    public OptionAdapter adapter;
    public Context context;

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        S();
    }

    @Override
    public final View w(LayoutInflater inflater,
                  ViewGroup container) {

        View view = inflater.inflate(R.layout.item_selection_dialog, container, false);

        words = AppHelper.loadWords(context);

        okButton = view.findViewById(R.id.ok_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        titleText = view.findViewById(R.id.clear_text_header);
        itemList = view.findViewById(R.id.recycler_view);

        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        titleText.setText(title);

        adapter = new OptionAdapter(items, selectedIndex, new FunctionAdapter(2, this));
        itemList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        itemList.setAdapter(adapter);
        itemList.h0(selectedIndex);
        itemList.requestFocus();

        // OK reports selectedIndex as it stands when tapped; cancel reports nothing.
        okButton.setOnClickListener(new ClickDismissListener(this, 0));


        cancelButton.setOnClickListener(new ClickDismissListener(this, 1));

        return view;
    }
}
