package app.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.livetv.ui.ChannelSelectListener;
import app.tv.catalog.CatalogAdapter;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.view.LiveVerticalGridView;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.WordModels;

public class SearchDialogFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    public int selectedPosition = 0, focusedPosition = -1;
    public boolean includeAll;
    public CategoryModel category;
    public Context context;
    public WordModels words = new WordModels();
    public EditText searchField;
    public ChannelSelectListener adapter;
    public LiveVerticalGridView resultsView;
    public AppSettings helper;
    public io.realm.RealmResults results;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_search, container, false);
        helper = new AppSettings(context, 0);
        words = AppHelper.getWordModels(context);
        view.setOnClickListener(new ClickDispatcher(2, this));
        searchField = view.findViewById(R.id.tv_search);
        resultsView = view.findViewById(R.id.rc_search);
        if (AppHelper.isTvDevice(context)) {
            resultsView.setNumColumns(1);
            resultsView.setLoop(false);
            resultsView.setPreserveFocusAfterLayout(true);
        } else
            resultsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        searchField.addTextChangedListener(new SearchTextWatcher(0, this));
        search("");
        if (AppHelper.isTvDevice(context))
            searchField.setFocusable(false);
        resultsView.requestFocus();
        getDialog().setOnKeyListener(new DialogKeyListener(this, 7));
        return view;
    }

    public final void search(String query) {
        // Positions from 4 on are the user's own groups
        if (selectedPosition > 3 && selectedPosition < helper.getCustomGroups().size() + 4) {
            if (helper.getCustomGroups().size() > 0) {
                String category = (String) helper.getCustomGroups().get(selectedPosition - 4);
                results = AppSettings.getInstance(context).getChannelsByCategories(query, helper.getGroupCategoryIds(category));
            }
        } else
            results = AppSettings.getInstance(context).getChannels(category, query, includeAll, 0, false);
        CatalogAdapter resultsAdapter = new CatalogAdapter(context, results, -1, new SelectionCallback(0, this));
        resultsView.setAdapter(resultsAdapter);
    }
}
