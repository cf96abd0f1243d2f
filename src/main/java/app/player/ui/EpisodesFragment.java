/*
 * Full-screen dialog over the series player that shows a horizontal strip of episodes, with the
 * current one selected and focused. The caller fills seriesPlayer, episodes, selectedIndex and
 * startIndex before showing it; onCreateView copies them into a SeriesEpisodeAdapter whose item
 * clicks go to FunctionAdapter kind 1. Touches on the more button and the see-all text go to
 * FocusTouchListener kinds 0 and 1, and keys go to DialogKeyListener kind 2.
 */
package app.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.tv.catalog.SeriesEpisodeAdapter;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.models.WordModels;
import ixbeza.player4k.pages.series.SeriesMobileCallbacks;

public class EpisodesFragment extends DialogFragment {

    /**
     * Holds the player activity that the see-all touch finishes.
     */
    public SeriesMobileCallbacks seriesPlayer;
    public List episodes;
    /**
     * selectedIndex is the highlighted episode and the scroll target; startIndex becomes the
     * adapter's seasonNumber.
     */
    public int selectedIndex, startIndex;
    public TextView titleText, seeAllText;
    public ImageButton moreButton;
    public RecyclerView episodeList;
    public SeriesEpisodeAdapter episodeAdapter;
    public WordModels words = new WordModels();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.episodes_dialog, container, false);

        words = AppHelper.getWordModels(getContext());

        titleText = view.findViewById(R.id.more_episodes_text);
        seeAllText = view.findViewById(R.id.see_all_text);
        moreButton = view.findViewById(R.id.more_btn);
        episodeList = view.findViewById(R.id.episode_recycler_view);

        titleText.setText(words.getStr_more_episodes());
        seeAllText.setText(words.getSee_all());

        moreButton.setOnTouchListener(new FocusTouchListener(0, this));
        seeAllText.setOnTouchListener(new FocusTouchListener(1, this));
        Context context = getContext();
        FunctionAdapter episodeClick = new FunctionAdapter(1, this);
        SeriesEpisodeAdapter adapter = new SeriesEpisodeAdapter(1);
        adapter.context = context;
        // The adapter gets the same episodes list object, so it shows this fragment's list exactly
        // as given.
        adapter.episodes = episodes;
        adapter.seasonNumber = startIndex;
        adapter.selectedPosition = selectedIndex;
        adapter.itemListener = episodeClick;
        episodeAdapter = adapter;
        episodeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        episodeList.setAdapter(episodeAdapter);
        // selectedIndex must be a position in episodes; scrolling makes the current episode
        // visible before focus is requested.
        episodeList.scrollToPosition(selectedIndex);
        episodeList.requestFocus();

        // Set a KeyListener to the DialogFragment to intercept key events
        getDialog().setOnKeyListener(new DialogKeyListener(this, 2));

        return view;
    }
}
