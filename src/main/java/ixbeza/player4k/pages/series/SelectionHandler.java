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
    public final int mode;
    public final SeriesDetailFragment fragment;

    public SelectionHandler(SeriesDetailFragment seriesDetailFragment, int mode) {
        this.mode = mode;
        this.fragment = seriesDetailFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0: {
                Season season = (Season) obj;
                Integer num = (Integer) obj2;
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                if (booleanValue) {
                    ArrayList arrayList = new ArrayList();
                    Iterator<EpisodeModel> it = season.getEpisodeModels().iterator();
                    while (it.hasNext()) {
                        arrayList.add(Integer.valueOf(seriesDetailFragment.getResumePosition(seriesDetailFragment.series.getName() + season.getName() + it.next().getTitle())));
                    }
                    EpisodeAdapter episodeAdapter = seriesDetailFragment.episodeAdapter;
                    List<EpisodeModel> episodeModels = season.getEpisodeModels();
                    season.getName();
                    int intValue = num.intValue();
                    episodeAdapter.episodes = episodeModels;
                    episodeAdapter.seasonNumber = intValue;
                    episodeAdapter.progressValues = arrayList;
                    episodeAdapter.notifyDataSetChanged();
                    seriesDetailFragment.selectSeason(season, num);
                } else {
                    seriesDetailFragment.seasonPos = num.intValue();
                    ((MainActivity) seriesDetailFragment.navigator).leftFocusLocked = false;
                }
                return null;
            }
            default: {
                EpisodeModel episodeModel = (EpisodeModel) obj;
                Integer num = (Integer) obj2;
                Boolean bool = (Boolean) obj3;
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                seriesDetailFragment.getClass();
                if (!bool.booleanValue()) {
                    ((MainActivity) seriesDetailFragment.navigator).leftFocusLocked = false;
                    seriesDetailFragment.episodePos = num.intValue();
                    return null;
                }
                seriesDetailFragment.playEpisode(num, episodeModel);
                return null;
            }
        }
    }
}
