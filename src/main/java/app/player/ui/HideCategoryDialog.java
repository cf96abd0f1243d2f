/*
 * onCreateView loads this mode's saved hidden names into items and builds parallel label, id and
 * check arrays from the categories that follow the fixed rows; a row starts checked when its name
 * is already hidden. items is the working set shared by row toggles (FunctionAdapter kind 3), the
 * select-all button and OK, and keys go to DialogKeyListener kind 4. Nothing is saved until OK,
 * and Cancel leaves the stored names unchanged.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nx.NativeLoader;

import app.settings.SettingsItem;
import app.tv.catalog.CardAdapter;
import ixbeza.player4k.R;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.WordModels;

/**
 * Lets the user hide live (mode 0), movie (mode 1) or series (mode 2) categories: a checked name is
 * hidden. OK saves the names (ScKitConfig.HIDDEN_*, a JSON array) and tells callback, which rebuilds
 * the lists; the fixed rows (all, favourites, ...) and the user's groups are never offered.
 * mode and context must be set before the view is built.
 */
public class HideCategoryDialog extends DialogFragment implements View.OnClickListener {
    public CardAdapter adapter;
    public ArrayList categories;
    /**
     * Hidden category names being edited. It is seeded from the saved list, so it may also hold
     * names that match no row here; select-all removes only this dialog's labels, so such names
     * are written back on OK.
     */
    public List items = new ArrayList<>();
    public AppSettings helper;
    public String[] itemLabels;
    /**
     * Category ids at the same positions as itemLabels.
     */
    public String[] itemIds;
    public int mode;
    /**
     * Row scrolled into view when the list is built; 0 unless the caller sets it.
     */
    public int focusIndex = 0;
    public SettingsItem callback;
    public Context context;
    public TextView headerText;
    public RecyclerView recyclerView;
    public Button selectAllButton;
    public Button okButton;
    public Button cancelButton;
    public boolean[] checkedStates;
    public WordModels words = new WordModels();

    static {
        NativeLoader.classesInit0(14);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.show_all_button) {
            // all checked: everything is shown again; otherwise everything is hidden
            boolean allHidden = items.containsAll(Arrays.asList(itemLabels));
            adapter.setAllChecked(!allHidden);
            items.removeAll(Arrays.asList(itemLabels));
            if (!allHidden) {
                items.addAll(Arrays.asList(itemLabels));
            }
        } else if (view.getId() == R.id.ok_button) {
            SharedPreferences.Editor editor = ((SharedPreferences) helper.store).edit();
            // The whole items list is stored as one JSON string under this mode's key, replacing
            // the earlier value.
            editor.putString(hiddenKey(), helper.gson.toJson(items));
            editor.apply();
            // callback is optional; when set it runs after the preference edit has been applied.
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
        selectAllButton.setOnClickListener(this);
        helper = new AppSettings(context, 0);
        words = AppHelper.getWordModels(context);
        okButton.setText(words.getOk());
        selectAllButton.setText(words.getSelect_all());
        cancelButton.setText(words.getCancel());

        int fixedRows;
        switch (mode) {
            case 0:
                headerText.setText(words.getHide_live_category());
                categories = helper.getLiveCategories();
                // For live TV the skipped leading rows are MyApp.GRID_COLUMNS plus one per custom
                // group, so adding a group moves the first offered category down one place.
                fixedRows = MyApp.GRID_COLUMNS + helper.getCustomGroups().size();
                break;
            case 1:
                headerText.setText(words.getHide_vod_category());
                categories = helper.getVodCategories();
                // Movie and series lists skip their first 3 rows.
                fixedRows = 3;
                break;
            default:
                headerText.setText(words.getHide_series_category());
                categories = helper.getSeriesCategories();
                fixedRows = 3;
                break;
        }
        items = new ArrayList(ScKitConfig.hiddenNames(helper, hiddenKey()));
        // Clamped at 0: a list with fewer categories than fixed rows gives empty arrays instead of
        // a negative array size.
        int count = Math.max(categories.size() - fixedRows, 0);
        itemLabels = new String[count];
        itemIds = new String[count];
        checkedStates = new boolean[count];
        for (int i = 0; i < count; i++) {
            // Row i shows category i + fixedRows; with fixedRows 3, row 0 is the fourth category.
            CategoryModel category = (CategoryModel) categories.get(i + fixedRows);
            itemLabels[i] = category.getName();
            itemIds[i] = category.getId();
            // Checks match by name, so two categories sharing a name start both checked or both
            // unchecked.
            checkedStates[i] = items.contains(category.getName());
        }

        adapter = new CardAdapter(itemLabels, checkedStates, new FunctionAdapter(3, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(focusIndex);
        getDialog().setOnKeyListener(new DialogKeyListener(this, 4));
        return view;
    }

    /** The preference that keeps this mode's hidden names. */
    public final String hiddenKey() {
        // Any mode other than 0 or 1 uses the series key, matching the default branch of
        // onCreateView.
        return mode == 0 ? ScKitConfig.HIDDEN_LIVE : mode == 1 ? ScKitConfig.HIDDEN_VOD : ScKitConfig.HIDDEN_SERIES;
    }
}
