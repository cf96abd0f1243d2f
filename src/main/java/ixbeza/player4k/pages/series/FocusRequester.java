/*
 * Moves focus to one row of the season or episode lists, with the row chosen by mode. Mode 0 picks
 * the first season, 1 the first episode, 2 the last season and 3 the last episode of the season at
 * seasonPos. Any other mode picks the episode at episodePos. If the target row has no bound view
 * holder, the run does nothing, so focus moves only once that row is laid out.
 */
package ixbeza.player4k.pages.series;

import androidx.recyclerview.widget.RecyclerView;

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
        RecyclerView.ViewHolder holder;
        switch (this.mode) {
            case 0:
                // findViewHolderForAdapterPosition gives null for a row that is not currently
                // bound, such as one scrolled off screen, and the early return then leaves focus
                // where it was.
                holder = this.fragment.binding.seasonList.findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    break;
                } else {
                    return;
                }
            case 1:
                holder = this.fragment.binding.episodeList.findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    break;
                } else {
                    return;
                }
            case 2: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                // The last season's position is size - 1; with 5 seasons it is row 4.
                holder = seriesDetailFragment.binding.seasonList.findViewHolderForAdapterPosition(seriesDetailFragment.infoSerie.getSeasons().size() - 1);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    break;
                } else {
                    return;
                }
            }
            case 3: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                // seasonPos must be a valid index into the seasons list; with 10 episodes in that
                // season, row 9 is focused.
                holder = seriesDetailFragment.binding.episodeList.findViewHolderForAdapterPosition(((Season) seriesDetailFragment.infoSerie.getSeasons().get(seriesDetailFragment.seasonPos)).getEpisodeModels().size() - 1);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    break;
                } else {
                    return;
                }
            }
            default: {
                SeriesDetailFragment seriesDetailFragment = this.fragment;
                // episodePos is the index SelectionHandler records when an episode row gains focus
                // without a click.
                holder = seriesDetailFragment.binding.episodeList.findViewHolderForAdapterPosition(seriesDetailFragment.episodePos);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    break;
                } else {
                    return;
                }
            }
        }
    }
}
