package app.tv.catalog;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;

/**
 * Keeps a RealmItemAdapter in step with its live results: the first delivery redraws everything,
 * later ones remove, insert and redraw the ranges that changed (removals from the end first, so
 * that the earlier indexes stay right).
 */
public final class ResultsChangeListener implements OrderedRealmCollectionChangeListener {
    public final RecyclerView.Adapter adapter;

    public ResultsChangeListener(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChange(Object results, OrderedCollectionChangeSet changeSet) {
        if (changeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            adapter.notifyDataSetChanged();
            return;
        }
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        for (int i = deletions.length - 1; i >= 0; i--) {
            adapter.notifyItemRangeRemoved(deletions[i].startIndex, deletions[i].length);
        }
        for (OrderedCollectionChangeSet.Range range : changeSet.getInsertionRanges()) {
            adapter.notifyItemRangeInserted(range.startIndex, range.length);
        }
        for (OrderedCollectionChangeSet.Range range : changeSet.getChangeRanges()) {
            adapter.notifyItemRangeChanged(range.startIndex, range.length);
        }
    }
}
