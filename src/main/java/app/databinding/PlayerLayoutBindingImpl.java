/*
 * Concrete player binding whose public constructor takes every view already resolved and passes it
 * straight to the base class. It also builds a static view-id map with indices 2 to 28. It keeps a
 * dirtyFlags value that executeBindings resets and hasPendingBindings reads, both under the
 * instance lock. Construction only forwards the views; it does no tree lookup of its own and
 * schedules no rebind.
 */
package app.databinding;

import ixbeza.player4k.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import ixbeza.player4k.base.view.LiveVerticalGridView;

public final class PlayerLayoutBindingImpl extends PlayerLayoutBinding {
    // view id -> index in the mapped bindings array
    public static final SparseIntArray VIEW_IDS;
    /**
     * Has no initializer, so it starts at 0 and hasPendingBindings returns false right after
     * construction.
     */
    public long dirtyFlags;

    static {
        // Maps 27 view ids to slots 2 through 28; for example, R.id.player_view goes to 18.
        // R.id.live_layout_view1 and R.id.live_layout_view2 get slots 3 and 4 here rather than the
        // 1 and 2 they have in the live layout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.player_layout_view2, 2);
        VIEW_IDS.put(R.id.live_layout_view1, 3);
        VIEW_IDS.put(R.id.live_layout_view2, 4);
        VIEW_IDS.put(R.id.live_layout_view5, 5);
        VIEW_IDS.put(R.id.live_layout_view6, 6);
        VIEW_IDS.put(R.id.live_layout_view11, 7);
        VIEW_IDS.put(R.id.live_layout_view7, 8);
        VIEW_IDS.put(R.id.txt_page_title, 9);
        VIEW_IDS.put(R.id.player_layout_view10, 10);
        VIEW_IDS.put(R.id.player_layout_view11, 11);
        VIEW_IDS.put(R.id.player_layout_view12, 12);
        VIEW_IDS.put(R.id.grid_categories, 13);
        VIEW_IDS.put(R.id.player_layout_view14, 14);
        VIEW_IDS.put(R.id.player_layout_view15, 15);
        VIEW_IDS.put(R.id.player_layout_view16, 16);
        VIEW_IDS.put(R.id.grid_channels, 17);
        VIEW_IDS.put(R.id.player_view, 18);
        VIEW_IDS.put(R.id.player_layout_view19, 19);
        VIEW_IDS.put(R.id.txt_channel_number, 20);
        VIEW_IDS.put(R.id.player_layout_view21, 21);
        VIEW_IDS.put(R.id.txt_title, 22);
        VIEW_IDS.put(R.id.detail_badge_image, 23);
        VIEW_IDS.put(R.id.player_layout_view24, 24);
        VIEW_IDS.put(R.id.player_layout_view25, 25);
        VIEW_IDS.put(R.id.player_layout_view26, 26);
        VIEW_IDS.put(R.id.btn_favorite, 27);
        VIEW_IDS.put(R.id.player_layout_view28, 28);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag; there are no expressions to evaluate, so repeated calls change
            // nothing else.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, negative values included, counts as pending.
            if ((this.dirtyFlags != 0)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Callers must supply views already taken from the inflated layout, typed as listed. View
     * arguments are stored as given, since neither this constructor nor the base one checks them
     * for null.
     */
    public PlayerLayoutBindingImpl(View root,
                                   AppCompatButton playButton,
                                   AppCompatButton pauseButton,
                                   EditText urlField,
                                   EditText titleField,
                                   View overlay,
                                   ConstraintLayout controlsLayout,
                                   ImageView rewindImage,
                                   ImageView forwardImage,
                                   ConstraintLayout bottomLayout,
                                   PlayerView playerView,
                                   LiveVerticalGridView episodeList,
                                   LiveVerticalGridView seasonList,
                                   RecyclerView recycler,
                                   TextView elapsedText,
                                   TextView remainingText,
                                   TextView timeText) {
        // Forwards the arguments in the order the base constructor declares them, so each one
        // lands in the field of the same name.
        super(root,
                playButton,
                pauseButton,
                urlField,
                titleField,
                overlay,
                controlsLayout,
                rewindImage,
                forwardImage,
                bottomLayout,
                playerView,
                episodeList,
                seasonList,
                recycler,
                elapsedText,
                remainingText,
                timeText);
    }


}
