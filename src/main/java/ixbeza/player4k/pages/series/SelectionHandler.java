/*
 * Selection callbacks for the season and episode rows, called with an item, its position and
 * whether it was clicked, not merely focused. In mode 0, clicking a season works out one resume
 * position per episode, loads the episodes into the episode adapter and then calls selectSeason.
 * Focusing a season only records seasonPos. In the other mode, clicking an episode plays it, while
 * focusing it records episodePos. Every focus event also clears MainActivity's leftFocusLocked
 * flag. The recorded positions are what FocusRequester later reads to restore focus.
 */
package ixbeza.player4k.pages.series;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.tv.catalog.EpisodeAdapter;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.Season;
import ixbeza.player4k.pages.MainActivity;

import kotlin.jvm.functions.Function3;

public final class SelectionHandler implements Function3 {
    /**
     * Mode 0 handles Season rows; any other value handles EpisodeModel rows.
     */
    public final int mode;
    public final SeriesDetailFragment fragment;

    public SelectionHandler(SeriesDetailFragment seriesDetailFragment, int mode) {
        this.mode = mode;
        this.fragment = seriesDetailFragment;
    }

    @Override
    public final Object invoke(Object item, Object position, Object clicked) {
        switch (this.mode) {
            case 0: {
                Season season = (Season) item;
                Integer seasonIndex = (Integer) position;
                boolean isClick = ((Boolean) clicked).booleanValue();
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                if (isClick) {
                    ArrayList progressValues = new ArrayList();
                    Iterator<EpisodeModel> it = season.getEpisodeModels().iterator();
                    while (it.hasNext()) {
                        // The lookup key joins series name, season name and episode title with no
                        // separator, e.g. "Show" + "Season 1" + "Pilot" gives "ShowSeason 1Pilot";
                        // a saved position is found only under exactly that key.
                        progressValues.add(Integer.valueOf(seriesDetailFragment.getResumePosition(seriesDetailFragment.series.getName() + season.getName() + it.next().getTitle())));
                    }
                    EpisodeAdapter episodeAdapter = seriesDetailFragment.episodeAdapter;
                    List<EpisodeModel> episodeModels = season.getEpisodeModels();
                    season.getName();
                    int seasonNumber = seasonIndex.intValue();
                    // progressValues holds one entry per episode in the same order, so the adapter
                    // can read both lists at the same index.
                    episodeAdapter.episodes = episodeModels;
                    episodeAdapter.seasonNumber = seasonNumber;
                    episodeAdapter.progressValues = progressValues;
                    episodeAdapter.notifyDataSetChanged();
                    // The adapter already holds the new episodes when selectSeason runs.
                    seriesDetailFragment.selectSeason(season, seasonIndex);
                } else {
                    // Focus without a click only remembers the index, which FocusRequester mode 3
                    // uses to find the last episode.
                    seriesDetailFragment.seasonPos = seasonIndex.intValue();
                    ((MainActivity) seriesDetailFragment.navigator).leftFocusLocked = false;
                }
                return null;
            }
            default: {
                EpisodeModel episodeModel = (EpisodeModel) item;
                Integer episodeIndex = (Integer) position;
                Boolean isClick = (Boolean) clicked;
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                seriesDetailFragment.getClass();
                if (!isClick.booleanValue()) {
                    ((MainActivity) seriesDetailFragment.navigator).leftFocusLocked = false;
                    // Stored for FocusRequester's default mode, which returns focus to this
                    // episode row.
                    seriesDetailFragment.episodePos = episodeIndex.intValue();
                    return null;
                }
                // Only a click plays the episode, passing its index and model.
                seriesDetailFragment.playEpisode(episodeIndex, episodeModel);
                return null;
            }
        }
    }
}
