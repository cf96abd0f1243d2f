/*
 * Receives the change notifications of one search query, chosen by kind: 0 for live channels, 1
 * for movies, any other value for series. A non-empty result shows that row's label and row, hands
 * the results to its adapter and appends the row to the fragment's focusables. An empty or null
 * result hides both and gives the adapter a new empty list. Every call then sets that kind's
 * loaded flag and runs LiveSearchFragment.checkNoResults.
 */
package app.livetv.search;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

import android.view.View;

import app.tv.catalog.CardAdapter;

/** Shows or hides a result row once its Realm query has delivered results. */
public final class ResultLoadListener implements RealmChangeListener {
    public final LiveSearchFragment owner;
    public final int kind;
    public ResultLoadListener(LiveSearchFragment owner, int kind) { this.owner = owner; this.kind = kind; }
    @Override public void onChange(Object results) {
        LiveSearchFragment self = owner;
        switch (kind) {
            case 0:
                RealmResults channels;
                channels = (RealmResults) results;
                // The row is appended on every non-empty notification, so its place in focusables
                // depends on which query answers first.
                if (channels != null && !channels.isEmpty()) {
                    self.binding.liveLabel.setVisibility(View.VISIBLE);
                    self.binding.liveRow.setVisibility(View.VISIBLE);
                    CardAdapter liveAdapter = self.liveAdapter;
                    liveAdapter.items = channels;
                    liveAdapter.notifyDataSetChanged();
                    self.focusables.add(self.binding.liveRow);
                } else {
                    self.binding.liveLabel.setVisibility(View.GONE);
                    self.binding.liveRow.setVisibility(View.GONE);
                    CardAdapter liveAdapter = self.liveAdapter;
                    // The adapter gets a new empty list, so the hidden row holds no items.
                    liveAdapter.items = new ArrayList<>();
                    liveAdapter.notifyDataSetChanged();
                }
                // The flag only goes from false to true here; both paths leave the switch the same
                // way.
                if (!self.liveLoaded) {
                    self.liveLoaded = true;
                    break;
                }
                break;
            case 1:
                RealmResults movieModels;
                movieModels = (RealmResults) results;
                if (movieModels != null && !movieModels.isEmpty()) {
                    self.binding.moviesLabel.setVisibility(View.VISIBLE);
                    self.binding.movieRow.setVisibility(View.VISIBLE);
                    CardAdapter movieAdapter = self.movieAdapter;
                    movieAdapter.items = movieModels;
                    movieAdapter.notifyDataSetChanged();
                    self.focusables.add(self.binding.movieRow);
                } else {
                    self.binding.moviesLabel.setVisibility(View.GONE);
                    self.binding.movieRow.setVisibility(View.GONE);
                    CardAdapter movieAdapter = self.movieAdapter;
                    movieAdapter.items = new ArrayList<>();
                    movieAdapter.notifyDataSetChanged();
                }
                if (!self.movieLoaded) {
                    self.movieLoaded = true;
                    break;
                }
                break;
            default:
                RealmResults seriesModels;
                seriesModels = (RealmResults) results;
                if (seriesModels != null && !seriesModels.isEmpty()) {
                    self.binding.seriesLabel.setVisibility(View.VISIBLE);
                    self.binding.seriesRow.setVisibility(View.VISIBLE);
                    CardAdapter seriesAdapter = self.seriesAdapter;
                    seriesAdapter.items = seriesModels;
                    seriesAdapter.notifyDataSetChanged();
                    self.focusables.add(self.binding.seriesRow);
                } else {
                    self.binding.seriesLabel.setVisibility(View.GONE);
                    self.binding.seriesRow.setVisibility(View.GONE);
                    CardAdapter seriesAdapter = self.seriesAdapter;
                    seriesAdapter.items = new ArrayList<>();
                    seriesAdapter.notifyDataSetChanged();
                }
                if (!self.seriesLoaded) {
                    self.seriesLoaded = true;
                    break;
                }
                break;
        }
        // Runs after every notification, not just the first, so a later empty answer can also
        // bring up the toast once all three flags are set.
        LiveSearchFragment.checkNoResults(self);
    }
}
