/*
 * Single-choice list dialog: the caller sets context, title, items, selectedIndex and callback,
 * then shows it. OptionAdapter draws items with selectedIndex marked and reports row events to
 * FunctionAdapter kind 2. OK (ClickDismissListener kind 0) hands the current selectedIndex to
 * callback and dismisses, and Cancel (kind 1) only dismisses.
 */
package app.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.settings.OptionChangeListener;
import app.tv.catalog.OptionAdapter;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.WordModels;

public class ItemSelectionFragment extends DialogFragment {

    public RecyclerView itemList;
    public Button cancelButton, okButton;
    public TextView titleText;
    /**
     * Starts at 0 and must be a valid position in items, since it is handed to the adapter and to
     * smoothScrollToPosition.
     */
    public int selectedIndex = 0;
    /**
     * Options handed to OptionAdapter, in display order.
     */
    public ArrayList items;
    /**
     * Must be non-null when OK is pressed; Cancel never calls it.
     */
    public OptionChangeListener callback;
    public String title;
    public WordModels words = new WordModels();
    public OptionAdapter adapter;
    /**
     * Used for words and the layout manager; it must be set before the view is built.
     */
    public Context context;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_selection_dialog, container, false);

        words = AppHelper.getWordModels(context);

        okButton = view.findViewById(R.id.ok_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        titleText = view.findViewById(R.id.clear_text_header);
        itemList = view.findViewById(R.id.recycler_view);

        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());
        titleText.setText(title);

        adapter = new OptionAdapter(items, selectedIndex, new FunctionAdapter(2, this));
        itemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        itemList.setAdapter(adapter);
        // Scrolls so the initially selected option is visible; focus then goes to the list for
        // D-pad use.
        itemList.smoothScrollToPosition(selectedIndex);
        itemList.requestFocus();

        okButton.setOnClickListener(new ClickDismissListener(this, 0));


        cancelButton.setOnClickListener(new ClickDismissListener(this, 1));

        return view;
    }
}
