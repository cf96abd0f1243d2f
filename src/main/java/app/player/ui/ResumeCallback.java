/*
 * Counts asynchronous history writes for ClearHistoryDialog and closes it when a batch is done, in
 * up to two stages. Modes 0 (series) and 1 (movies) wait until counter reaches total, then save
 * each kept item's position again with a mode 2 or 3 callback that shares a fresh counter sized to
 * the item list; an empty list skips that stage. Modes 2 and 3, and the first stage when nothing
 * is left, store items as the recent series or movies list and dismiss the dialog. The counts must
 * match the calls made, or the dialog never closes.
 */
package app.player.ui;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.CompletionListener;
import ixbeza.player4k.models.ResumeModel;
import ixbeza.player4k.models.ResumeSeriesModel;

public final class ResumeCallback implements CompletionListener {
    /**
     * Modes 0 and 2 handle ResumeSeriesModel items; 1 and every other value handle ResumeModel
     * items.
     */
    public final int mode;
    public final ClearHistoryDialog owner;
    /**
     * Shared by every callback of one stage; each completion adds one.
     */
    public final AtomicInteger counter;
    public final int total;
    public final ArrayList items;

    public ResumeCallback(ClearHistoryDialog owner, AtomicInteger counter, int total, ArrayList items, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.counter = counter;
        this.total = total;
        this.items = items;
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0:
                // For example, with total 4 and two items, the fourth completion queues two saves,
                // and the second of those, in mode 2, stores the list and closes the dialog.
                if (counter.incrementAndGet() == total) {
                    ArrayList items = this.items;
                    if (!items.isEmpty()) {
                        int count = items.size();
                        // A fresh counter for the second stage, so its count starts from zero,
                        // independent of the first stage.
                        AtomicInteger completed = new AtomicInteger(0);
                        int end = items.size();
                        int i = 0;
                        while (i < end) {
                            Object item = items.get(i);
                            i++;
                            ResumeSeriesModel resumeSeriesModel = (ResumeSeriesModel) item;
                            AppSettings.getInstance(this.owner.context).updateSeriesPosition(resumeSeriesModel.getName(), true, resumeSeriesModel.getSeason_pos(), resumeSeriesModel.getEpisode_pos(), new ResumeCallback(this.owner, completed, count, items, 2));
                        }
                        return;
                    }
                    // With nothing to save again, the list is stored and the dialog closed right
                    // away.
                    ClearHistoryDialog clearHistoryDialog = this.owner;
                    clearHistoryDialog.helper.setRecentSeries(items);
                    clearHistoryDialog.dismiss();
                    return;
                }
                return;
            case 1:
                if (counter.incrementAndGet() == total) {
                    ArrayList items = this.items;
                    if (!items.isEmpty()) {
                        int count = items.size();
                        AtomicInteger completed = new AtomicInteger(0);
                        int end = items.size();
                        int i = 0;
                        while (i < end) {
                            Object item = items.get(i);
                            i++;
                            ResumeModel resumeModel = (ResumeModel) item;
                            AppSettings.getInstance(this.owner.context).saveWatchProgress(resumeModel.getStream_id(), resumeModel.getTmdb_id(), true, resumeModel.getLast_position(), resumeModel.getPro(), new ResumeCallback(this.owner, completed, count, items, 3));
                        }
                        return;
                    }
                    ClearHistoryDialog clearHistoryDialog = this.owner;
                    clearHistoryDialog.helper.setRecentMovies(items);
                    clearHistoryDialog.dismiss();
                    return;
                }
                return;
            case 2:
                if (counter.incrementAndGet() == total) {
                    ClearHistoryDialog clearHistoryDialog = this.owner;
                    clearHistoryDialog.helper.setRecentSeries(this.items);
                    clearHistoryDialog.dismiss();
                    return;
                }
                return;
            default:
                if (counter.incrementAndGet() == total) {
                    ClearHistoryDialog clearHistoryDialog = this.owner;
                    clearHistoryDialog.helper.setRecentMovies(this.items);
                    clearHistoryDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
