/*
 * Base for player screens that turn into a picture-in-picture window when the user leaves the app.
 * A static reference to the live activity and a static flag let other code close that window
 * through finishPip. enterPip requests the mode using the player view's size, and
 * onPictureInPictureModeChanged hides or restores the controls. Returning to full screen clears
 * the flag.
 */
package ixbeza.player4k.base;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import ixbeza.player4k.base.BaseActivity;

import ixbeza.player4k.base.view.SubtitleView;

public abstract class PipPlayerActivity extends BaseActivity {

    /**
     * Most recently created instance. onDestroy clears it only when the same instance is
     * destroyed, so a newer activity's reference survives an older one being torn down.
     */
    public static PipPlayerActivity instance;

    /**
     * Set by enterPip when the request is made, and cleared when the window returns to full
     * screen.
     */
    public static boolean inPipMode;

    public ExoPlayer player;
    public PlayerView playerView;
    public AspectRatioFrameLayout aspectRatioLayout;
    public ConstraintLayout controlsLayout;
    public SubtitleView subtitleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    /**
     * Does nothing unless a picture-in-picture request was made and an instance is alive. On API
     * 26 and later, a window that is still floating is sent to the back before it finishes.
     */
    public static void finishPip() {
        if (inPipMode && instance != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && instance.isInPictureInPictureMode()) {
                instance.moveTaskToBack(false);
            }
            instance.finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (instance != null && instance == this) {
            instance = null;
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        if (isInPictureInPictureMode) {
            // Hide the full-screen UI (controls, etc.) while in picture-in-picture mode.
            controlsLayout.setVisibility(View.GONE);
            playerView.setUseController(false);
        } else {
            // Restore the full-screen UI.
            controlsLayout.setVisibility(View.VISIBLE);
            playerView.setUseController(true);

            inPipMode = false;
        }
    }


    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        if (isInPictureInPictureMode()) {
            return;
        }

        controlsLayout.setVisibility(View.GONE);

        enterPip();
    }

    public final void enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the view's current pixel size. For example, 1920x1080 gives about 1.78, which
            // is used as is. A zero height gives an infinite or NaN ratio, which fails the range
            // test below and falls back to 16:9.
            Rational aspectRatio = new Rational(
                    playerView.getWidth(),
                    playerView.getHeight());

            PictureInPictureParams.Builder pipBuilder = new PictureInPictureParams.Builder();

            // Ratios outside the range allowed for picture-in-picture fall back to 16:9.
            if (aspectRatio.doubleValue() > 0.418 && aspectRatio.doubleValue() < 2.39) {
                pipBuilder.setAspectRatio(aspectRatio);
            } else {
                pipBuilder.setAspectRatio(new Rational(16, 9));
            }

            enterPictureInPictureMode(pipBuilder.build());

            // Below API 26 nothing is requested and the flag stays as it was.
            inPipMode = true;
        }
    }

}
