/*
 * Abstract data-binding class that exposes the views of a player layout as public final fields. It
 * holds a media3 PlayerView, two AppCompatButtons, two ImageViews, two ConstraintLayouts, two
 * EditTexts, two custom vertical grids, a RecyclerView, a plain View and three TextViews.
 * Subclasses pass the views in through the constructor, which stores each one once, and the
 * references cannot be swapped later.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import ixbeza.player4k.base.view.LiveVerticalGridView;

public abstract class PlayerLayoutBinding extends ViewDataBinding {
    public final TextView remainingText;

    public final RecyclerView recycler;

    public final AppCompatButton playButton;

    public final TextView elapsedText;

    public final AppCompatButton pauseButton;

    public final LiveVerticalGridView seasonList;

    public final ConstraintLayout controlsLayout;

    public  final LiveVerticalGridView episodeList;

    public  final EditText urlField;

    public final EditText titleField;

    /**
     * Media3 view that renders playback; this class only holds the reference and attaches no
     * player to it.
     */
    public  final  PlayerView playerView;
    public final TextView timeText;

    public final ConstraintLayout bottomLayout;
    public final ImageView rewindImage;
    public final ImageView forwardImage;

    public final View overlay;

    /**
     * Parameter order is the contract for subclasses: both AppCompatButtons lead, then the two
     * EditTexts. Swapping same-typed arguments compiles but binds the wrong views.
     */
    public PlayerLayoutBinding(View root,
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
        // No binding component and zero observable local fields; only root is given to the base
        // class.
        super(null, root, 0);
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.urlField = urlField;
        this.titleField = titleField;
        this.overlay = overlay;
        this.controlsLayout = controlsLayout;
        this.rewindImage = rewindImage;
        this.forwardImage = forwardImage;
        this.bottomLayout = bottomLayout;
        this.playerView = playerView;
        this.episodeList = episodeList;
        this.seasonList = seasonList;
        this.recycler = recycler;
        this.elapsedText = elapsedText;
        this.remainingText = remainingText;
        this.timeText = timeText;
    }
    public static final int NO_ID = 0;
}
