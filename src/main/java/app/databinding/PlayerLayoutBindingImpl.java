package app.databinding;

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
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131427709, 2);
        VIEW_IDS.put(2131427790, 3);
        VIEW_IDS.put(2131428384, 4);
        VIEW_IDS.put(2131428386, 5);
        VIEW_IDS.put(2131428387, 6);
        VIEW_IDS.put(2131427771, 7);
        VIEW_IDS.put(2131427770, 8);
        VIEW_IDS.put(2131428312, 9);
        VIEW_IDS.put(2131427858, 10);
        VIEW_IDS.put(2131427938, 11);
        VIEW_IDS.put(2131427630, 12);
        VIEW_IDS.put(2131428110, 13);
        VIEW_IDS.put(2131427859, 14);
        VIEW_IDS.put(2131427939, 15);
        VIEW_IDS.put(2131427631, 16);
        VIEW_IDS.put(2131428111, 17);
        VIEW_IDS.put(2131428097, 18);
        VIEW_IDS.put(2131427808, 19);
        VIEW_IDS.put(2131428349, 20);
        VIEW_IDS.put(2131427866, 21);
        VIEW_IDS.put(2131428345, 22);
        VIEW_IDS.put(2131427836, 23);
        VIEW_IDS.put(2131428115, 24);
        VIEW_IDS.put(2131427872, 25);
        VIEW_IDS.put(2131427471, 26);
        VIEW_IDS.put(2131427475, 27);
        VIEW_IDS.put(2131427523, 28);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.dirtyFlags != 0)) {
                return true;
            }
        }
        return false;

    }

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
