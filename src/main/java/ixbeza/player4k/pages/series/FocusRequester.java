package ixbeza.player4k.pages.series;

import y1.W;

import ixbeza.player4k.models.Season;

public final class FocusRequester implements Runnable {
    public final int mode;
    public final SeriesDetailFragment fragment;

    public FocusRequester(SeriesDetailFragment seriesDetailFragment, int mode) {
        this.mode = mode;
        this.fragment = seriesDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        W holder;
        switch (this.mode) {
            case 0:
                holder = this.fragment.views.seasonRecycler.F(0);
                if (holder != null) {
                    holder.a.requestFocus();
                    break;
                } else {
                    return;
                }
            case 1:
                holder = this.fragment.views.episodeRecycler.F(0);
                if (holder != null) {
                    holder.a.requestFocus();
                    break;
                } else {
                    return;
                }
            case 2: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                holder = seriesDetailFragment.views.seasonRecycler.F(seriesDetailFragment.series.getSeasons().size() - 1);
                if (holder != null) {
                    holder.a.requestFocus();
                    break;
                } else {
                    return;
                }
            }
            case 3: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                holder = seriesDetailFragment.views.episodeRecycler.F(((Season) seriesDetailFragment.series.getSeasons().get(seriesDetailFragment.selectedSeason)).getEpisodeModels().size() - 1);
                if (holder != null) {
                    holder.a.requestFocus();
                    break;
                } else {
                    return;
                }
            }
            default: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                holder = seriesDetailFragment.views.episodeRecycler.F(seriesDetailFragment.selectedEpisode);
                if (holder != null) {
                    holder.a.requestFocus();
                    break;
                } else {
                    return;
                }
            }
        }
    }
}
