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
    @Override public void onChange(Object r) {
        LiveSearchFragment self = owner;
        switch (kind) {
            case 0:
                RealmResults ePGChannels;
                ePGChannels = (RealmResults) r;
                if (ePGChannels != null && !ePGChannels.isEmpty()) {
                    self.binding.liveLabel.setVisibility(View.VISIBLE);
                    self.binding.liveRow.setVisibility(View.VISIBLE);
                    CardAdapter cardAdapter = self.liveAdapter;
                    cardAdapter.items = ePGChannels;
                    cardAdapter.notifyDataSetChanged();
                    self.focusables.add(self.binding.liveRow);
                } else {
                    self.binding.liveLabel.setVisibility(View.GONE);
                    self.binding.liveRow.setVisibility(View.GONE);
                    CardAdapter cardAdapter2 = self.liveAdapter;
                    cardAdapter2.items = new ArrayList<>();
                    cardAdapter2.notifyDataSetChanged();
                }
                if (!self.liveLoaded) {
                    self.liveLoaded = true;
                    break;
                }
                break;
            case 1:
                RealmResults movieModels;
                movieModels = (RealmResults) r;
                if (movieModels != null && !movieModels.isEmpty()) {
                    self.binding.moviesLabel.setVisibility(View.VISIBLE);
                    self.binding.movieRow.setVisibility(View.VISIBLE);
                    CardAdapter cardAdapter3 = self.movieAdapter;
                    cardAdapter3.items = movieModels;
                    cardAdapter3.notifyDataSetChanged();
                    self.focusables.add(self.binding.movieRow);
                } else {
                    self.binding.moviesLabel.setVisibility(View.GONE);
                    self.binding.movieRow.setVisibility(View.GONE);
                    CardAdapter cardAdapter4 = self.movieAdapter;
                    cardAdapter4.items = new ArrayList<>();
                    cardAdapter4.notifyDataSetChanged();
                }
                if (!self.movieLoaded) {
                    self.movieLoaded = true;
                    break;
                }
                break;
            default:
                RealmResults seriesModels;
                seriesModels = (RealmResults) r;
                if (seriesModels != null && !seriesModels.isEmpty()) {
                    self.binding.seriesLabel.setVisibility(View.VISIBLE);
                    self.binding.seriesRow.setVisibility(View.VISIBLE);
                    CardAdapter cardAdapter5 = self.seriesAdapter;
                    cardAdapter5.items = seriesModels;
                    cardAdapter5.notifyDataSetChanged();
                    self.focusables.add(self.binding.seriesRow);
                } else {
                    self.binding.seriesLabel.setVisibility(View.GONE);
                    self.binding.seriesRow.setVisibility(View.GONE);
                    CardAdapter cardAdapter6 = self.seriesAdapter;
                    cardAdapter6.items = new ArrayList<>();
                    cardAdapter6.notifyDataSetChanged();
                }
                if (!self.seriesLoaded) {
                    self.seriesLoaded = true;
                    break;
                }
                break;
        }
        LiveSearchFragment.checkNoResults(self);
    }
}
