/*
 * Animates the main screen between two layouts, with the direction fixed by the mode given at
 * construction. Mode 0 shows the top bar and pushes the channel_grid guideline off-screen to -0.3.
 * Any other mode focuses the grid entry for the current page, hides the top bar and opens the
 * grid. It reads and writes MainActivity's views and focus-lock flags directly, so it has to run
 * on the UI thread after those views exist.
 */
package ixbeza.player4k.pages;

import android.transition.TransitionManager;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;

public final class MenuAnimRunnable implements Runnable {
    public final MainActivity activity;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                // the current page's entry (pages hidden by the settings move the others up)
                int index = 1;
                List items = (List) this.activity.gridAdapter.items;
                for (int i = 0; i < items.size(); i++) {
                    if (((MenuEntry) items.get(i)).pageTag.equals(this.activity.currentPage)) {
                        index = i;
                    }
                }
                // findViewHolderForAdapterPosition returns null when that row is not laid out, and
                // focus is then left where it was.
                RecyclerView.ViewHolder holder = this.activity.channelGrid.findViewHolderForAdapterPosition(index);

                if (holder != null) {
                    holder.itemView.requestFocus();
                }

                this.activity.topBar.setVisibility(View.INVISIBLE);
                ConstraintSet constraints = new ConstraintSet();
                constraints.clone(this.activity.rootLayout);
                constraints.setGuidelinePercent(R.id.channel_grid, 0.0f);
                constraints.setGuidelinePercent(R.id.player_holder, 0.3f);
                // beginDelayedTransition has to come before applyTo, or the guideline changes jump
                // into place instead of animating.
                TransitionManager.beginDelayedTransition(this.activity.rootLayout);
                constraints.applyTo(this.activity.rootLayout);
                return;
            }
            case 0: {
                this.activity.topBar.setVisibility(View.VISIBLE);
                ConstraintSet constraints = new ConstraintSet();
                constraints.clone(this.activity.rootLayout);
                constraints.setGuidelinePercent(R.id.channel_grid, -0.3f);
                constraints.setGuidelinePercent(R.id.player_holder, 0.0f);
                TransitionManager.beginDelayedTransition(this.activity.rootLayout);
                constraints.applyTo(this.activity.rootLayout);
                // The up/down focus locks are released only on TV devices, and elsewhere they keep
                // their current values.
                if (AppHelper.isTvDevice(this.activity)) {
                    this.activity.upFocusLocked = false;
                    this.activity.downFocusLocked = false;
                }
                return;
            }
        }
    }

    public MenuAnimRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
