/*
 * Reuses the clear-history layout as a single-choice list: select-all is hidden, each category
 * becomes a row, and the row whose id equals the saved one is checked and scrolled to.
 * selectedIndex is the one piece of state OK relies on; it indexes itemIds, and keys go to
 * DialogKeyListener kind 5. Any mode other than 1 is handled as series, both when loading and when
 * saving.
 */
package app.player.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nx.NativeLoader;

import app.settings.SettingsItem;
import app.tv.catalog.CardAdapter;
import app.ui.browse.DetailFragment;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.WordModels;

/**
 * Picks the movie (mode 1) or series (mode 2) category that the home page shows: one checked row
 * (FunctionAdapter kind 4 moves the check). OK saves its id (pref DetailFragment.HOME_VOD_KEY or
 * HOME_SERIES_KEY; "all_id" until one is saved) and tells callback. mode and context must be set
 * before the view is built.
 */
public class HomeCategoryDialog extends DialogFragment implements View.OnClickListener {
    public CardAdapter adapter;
    /**
     * Row whose id OK saves; it must stay inside itemIds whenever the list is not empty.
     */
    public int selectedIndex;
    public Context context;
    public AppSettings helper;
    public String[] itemLabels;
    public String[] itemIds;
    public SettingsItem callback;
    public int mode;
    public TextView headerText;
    public RecyclerView recyclerView;
    public Button selectAllButton;
    public Button okButton;
    public Button cancelButton;
    public boolean[] checkedStates;
    /**
     * Categories for the current mode, in display order; rows and ids follow it one to one.
     */
    public List items;
    public WordModels words = new WordModels();

    static {
        NativeLoader.classesInit0(10);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ok_button) {
            // With no categories nothing is written, but callback still runs and the dialog
            // closes.
            if (itemIds.length > 0) {
                SharedPreferences.Editor editor = ((SharedPreferences) helper.store).edit();
                // Mode 1 writes the movie key; every other mode writes the series key.
                editor.putString(mode == 1 ? DetailFragment.HOME_VOD_KEY : DetailFragment.HOME_SERIES_KEY, itemIds[selectedIndex]);
                editor.apply();
            }
            if (callback != null) {
                callback.onComplete();
            }
            dismiss();
        } else if (view.getId() == R.id.cancel_button) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.clear_history_dialog, viewGroup, false);
        headerText = view.findViewById(R.id.clear_text_header);
        recyclerView = view.findViewById(R.id.recycler_view);
        okButton = view.findViewById(R.id.ok_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        selectAllButton = view.findViewById(R.id.show_all_button);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // one category is chosen: nothing to select all of
        selectAllButton.setVisibility(View.GONE);
        // helper is rebuilt for each view from the caller-set context; its store is read here and
        // written on OK.
        helper = new AppSettings(context, 0);
        words = AppHelper.getWordModels(context);
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());

        String saved;
        if (mode == 1) {
            headerText.setText(words.getHomeVod());
            items = helper.getVodCategories();
            saved = ((SharedPreferences) helper.store).getString(DetailFragment.HOME_VOD_KEY, "all_id");
        } else {
            headerText.setText(words.getHomeSeries());
            items = helper.getSeriesCategories();
            saved = ((SharedPreferences) helper.store).getString(DetailFragment.HOME_SERIES_KEY, "all_id");
        }
        itemLabels = new String[items.size()];
        itemIds = new String[items.size()];
        checkedStates = new boolean[items.size()];
        // Starts at row 0, so a saved id that matches no category, for example one no longer
        // listed, leaves the first row checked.
        selectedIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            CategoryModel category = (CategoryModel) items.get(i);
            itemLabels[i] = category.getName();
            itemIds[i] = category.getId();
            // Ids [all_id, 12, 34] with saved "34" give selectedIndex 2; if ids repeat, the last
            // match wins.
            if (category.getId().equals(saved)) {
                selectedIndex = i;
            }
        }
        // Skipped for an empty list, where checkedStates[0] would throw.
        if (checkedStates.length > 0) {
            checkedStates[selectedIndex] = true;
        }

        adapter = new CardAdapter(itemLabels, checkedStates, new FunctionAdapter(4, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Brings the checked row into view when the list opens.
        recyclerView.scrollToPosition(selectedIndex);
        getDialog().setOnKeyListener(new DialogKeyListener(this, 5));
        return view;
    }
}
