package callbacks;

import android.widget.Toast;

import app.player.ui.DialogActions;

import ixbeza.player4k.base.helper.BillingCallback;
import ixbeza.player4k.pages.playlist.PlaylistActivity;

/**
 * The playlist screen's callbacks: the exit dialog (yes closes the app's screens, no stays), the
 * playlist form (done: the app info, with the playlists, is asked for again) and the store (a
 * purchase is reported to the panel; a failure is told).
 */
public final class ActionCallback implements DialogActions, app.player.ui.ActionCallback, BillingCallback {
    public final PlaylistActivity activity;

    public ActionCallback(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative() {
        this.activity.finishAffinity();
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onTrigger() {
        this.activity.loadAppInfo();
    }

    @Override
    public void onSuccess() {
        this.activity.requestPayment();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
    }
}
