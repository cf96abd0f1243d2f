/*
 * Shows a checklist of clearable history and applies it on OK: recent channels in mode 0, movie
 * watch progress in mode 1, series progress in mode 2. onCreateView loads the entries, puts every
 * name into selectedNames and builds the parallel itemNames and checkedStates arrays for
 * CardAdapter. Row events go to FunctionAdapter kind 0 and keys to DialogKeyListener kind 1. On
 * OK, onClick passes every entry, selected or not, to AppSettings with a callback that shares one
 * AtomicInteger and the entry total; Cancel only dismisses. mode and context are fields the caller
 * must set before the view is built.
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.tv.catalog.CardAdapter;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.ResumeModel;
import ixbeza.player4k.models.ResumeSeriesModel;
import ixbeza.player4k.models.WordModels;

public class ClearHistoryDialog extends DialogFragment implements View.OnClickListener {

    /**
     * 0 channels, 1 movies, 2 series; both onCreateView and onClick switch on it, so it must not
     * change while the dialog is open.
     */
    public int mode;
    /**
     * Supplied by the caller and used instead of getContext() for settings, words and the layout
     * manager; it must be non-null before onCreateView runs.
     */
    public Context context;
    /**
     * Created in onCreateView with AppSettings(context, 0) and used to read movie and series
     * entries; channel names and every channel call go through AppSettings.getInstance instead.
     */
    public AppSettings helper;
    public ArrayList channelNames = new ArrayList();
    public List movieModels = new ArrayList();
    public List seriesModels = new ArrayList();
    /**
     * Names marked for clearing. It starts with every item name, so pressing OK right away marks
     * all entries, and matching on OK is by name.
     */
    public ArrayList selectedNames = new ArrayList();

    public TextView headerText;
    public RecyclerView recyclerView;
    public Button cancelButton, selectAllButton, okButton;
    public CardAdapter adapter;

    /**
     * Row labels for CardAdapter, in the same order as the source list.
     */
    public String[] itemNames;
    /**
     * Row check marks for CardAdapter; a new boolean array is all false, so every row starts
     * unchecked even though selectedNames starts full.
     */
    public boolean[] checkedStates;
    public WordModels words = new WordModels();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.clear_history_dialog, container, false);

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

        switch (mode) {
            case 0:
                headerText.setText(words.getClear_channel_header());
                break;
            case 1:
                headerText.setText(words.getClear_movie_header());
                break;
            case 2:
                headerText.setText(words.getClear_series_header());
                break;
        }

        okButton.setText(words.getOk());
        selectAllButton.setText(words.getSelect_all());
        cancelButton.setText(words.getCancel());

        // Each case fills itemNames and selectedNames from one source list in the same order, so
        // with 3 channels both hold the 3 names and checkedStates holds 3 false values.
        switch (mode) {

            case 0:
                channelNames = new ArrayList();
                selectedNames = new ArrayList();
                channelNames = AppSettings.getInstance(context).getChannelNames();

                itemNames = new String[channelNames.size()];
                checkedStates = new boolean[channelNames.size()];

                for (int i = 0; i < channelNames.size(); i++) {
                    selectedNames.add(channelNames.get(i));
                    // channelNames must hold Strings; the cast fails on any other element.
                    itemNames[i] = (String) channelNames.get(i);
                }
                break;

            case 1:
                movieModels = new ArrayList();
                selectedNames = new ArrayList();
                movieModels = helper.getMovieModels();

                itemNames = new String[movieModels.size()];
                checkedStates = new boolean[movieModels.size()];

                for (int i = 0; i < movieModels.size(); i++) {
                    // movieModels must hold ResumeModel entries; their names are what OK later
                    // matches against.
                    selectedNames.add(((ResumeModel) movieModels.get(i)).getName());
                    itemNames[i] = ((ResumeModel) movieModels.get(i)).getName();
                }
                break;

            case 2:
                seriesModels = new ArrayList();
                selectedNames = new ArrayList();
                seriesModels = helper.getSeriesModels();

                itemNames = new String[seriesModels.size()];
                checkedStates = new boolean[seriesModels.size()];

                for (int i = 0; i < seriesModels.size(); i++) {
                    selectedNames.add(((ResumeSeriesModel) seriesModels.get(i)).getName());
                    itemNames[i] = ((ResumeSeriesModel) seriesModels.get(i)).getName();
                }
                break;
        }

        // Populate the adapter
        adapter = new CardAdapter(itemNames, checkedStates, new FunctionAdapter(0, this));

        // Set up RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Rows appear in source order, so row i shows itemNames[i] with checkedStates[i].
        recyclerView.setAdapter(adapter);

        // Set a KeyListener to the DialogFragment to intercept key events
        getDialog().setOnKeyListener(new DialogKeyListener(this, 1));

        return view;
    }

    @Override
    public final void onClick(View view) {
        // The three buttons share this listener and are told apart by view id.
        if (view.getId() == R.id.show_all_button) {
            // When selectedNames holds as many names as there are items, the selection is emptied;
            // otherwise it holds every item name, once each.
            if (selectedNames.size() == itemNames.length) {
                adapter.setAllChecked(true);
                selectedNames = new ArrayList();
            } else {
                adapter.setAllChecked(false);
                selectedNames = new ArrayList(Arrays.asList(itemNames));
            }

        } else if (view.getId() == R.id.ok_button) {

            if (mode == 0) {
                // Every channel goes to addToRecent, selected or not; the flag says whether to
                // clear it. Each callback gets the same total and shared counter, so completions
                // can be counted against channelNames.size().
                int clearTotal = channelNames.size();
                AtomicInteger clearCounter = new AtomicInteger(0);

                // Unlike modes 1 and 2, selection is tested per channel with contains, which
                // compares names exactly, case included.
                for (String name : (List<String>) channelNames) {
                    boolean clear = selectedNames.contains(name);
                    AppSettings.getInstance(context).addToRecent(name, clear, new PendingAction(this, clearTotal, clearCounter));
                }

            } else if (mode == 1) {
                // Maps each selected name to the first movie whose name matches ignoring case: a
                // selected "Night Run" picks a model named "NIGHT RUN", and when two movies share
                // a name only the first is added.
                ArrayList selectedMovies = new ArrayList();

                for (String name : (List<String>) selectedNames) {
                    for (ResumeModel model : (List<ResumeModel>) movieModels) {
                        if (name.equalsIgnoreCase(model.getName())) {
                            selectedMovies.add(model);
                            break;
                        }
                    }
                }

                // The total is the number of saveWatchProgress calls below, one per movie, not the
                // number selected; with 5 movies and 2 selected it is 5.
                int clearTotal = movieModels.size();
                AtomicInteger clearCounter = new AtomicInteger(0);

                // saveWatchProgress runs for every movie, not only selected ones; the selected list
                // travels in each ResumeCallback with the shared counter and total.
                for (ResumeModel model : (List<ResumeModel>) movieModels) {
                    // Every call passes the same fixed false, 0L and 0; only the stream and tmdb
                    // ids vary per movie.
                    AppSettings.getInstance(context).saveWatchProgress(model.getStream_id(), model.getTmdb_id(),
                            false, 0L, 0, new ResumeCallback(this, clearCounter, clearTotal, selectedMovies, 1));
                }

            } else if (mode == 2) {
                // Same name matching as for movies: the first series whose name matches ignoring
                // case.
                ArrayList selectedSeries = new ArrayList();

                for (String name : (List<String>) selectedNames) {
                    for (ResumeSeriesModel resumeSeriesModel : (List<ResumeSeriesModel>) seriesModels) {

                        if (name.equalsIgnoreCase(resumeSeriesModel.getName())) {
                            selectedSeries.add(resumeSeriesModel);
                            break;
                        }
                    }
                }

                // One updateSeriesPosition call per series, so the total is seriesModels.size()
                // whatever is selected.
                int clearTotal = seriesModels.size();
                AtomicInteger clearCounter = new AtomicInteger(0);

                // Same pattern as movies, but the callback is built with kind 0 and updateSeriesPosition is
                // keyed by series name.
                for (ResumeSeriesModel resumeSeriesModel : (List<ResumeSeriesModel>) seriesModels) {
                    AppSettings.getInstance(context).updateSeriesPosition(resumeSeriesModel.getName(),
                            false, 0, 0, new ResumeCallback(this, clearCounter, clearTotal, selectedSeries, 0));
                }
            }

        } else if (view.getId() == R.id.cancel_button) {
            // Leaves settings untouched; entries change only through OK.
            dismiss();
        }
    }
}
