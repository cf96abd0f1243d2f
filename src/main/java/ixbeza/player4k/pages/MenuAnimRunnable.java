package ixbeza.player4k.pages;

import android.transition.TransitionManager;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import androidx.recyclerview.widget.RecyclerView;

import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;

public final class MenuAnimRunnable implements Runnable {
    public final MainActivity activity;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                int index = 0;
                switch (this.activity.currentPage) {
                    case "reload":
                        index = 6;
                        break;
                    case "search":
                        break;
                    case "series":
                        index = 5;
                        break;
                    case "exit":
                        index = 8;
                        break;
                    case "catch_up":
                        index = 3;
                        break;
                    case "films":
                        index = 4;
                        break;
                    case "live_tv":
                        index = 2;
                        break;
                    case "settings":
                        index = 7;
                        break;
                    default:
                        index = 1;
                        break;
                }
                RecyclerView.ViewHolder holder = this.activity.channelGrid.findViewHolderForAdapterPosition(index);

                if (holder != null) {
                    holder.itemView.requestFocus();
                }

                this.activity.topBar.setVisibility(View.INVISIBLE);
                ConstraintSet constraints = new ConstraintSet();
                constraints.clone(this.activity.rootLayout);
                constraints.setGuidelinePercent(R.id.channel_grid, 0.0f);
                constraints.setGuidelinePercent(R.id.player_holder, 0.3f);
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
                if (AppHelper.isTvDevice(this.activity)) {
                    this.activity.upFocusLocked = false;
                    this.activity.downFocusLocked = false;
                }
                return;
            }
        }
    }

    public MenuAnimRunnable(MainActivity mainActivity, int n) {
        this.mode = n;
        this.activity = mainActivity;
    }
}
