package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ixbeza.player4k.pages.playlist.PlaylistActivity;

/**
 * The playlist screen's buttons by kind: 0 pay (the store's purchase flow), 1 reload (asks the panel
 * for the app info again), 2 website (opens the app info's web site), 3 edit the focused playlist
 * (the add form when none is focused), 4 delete the focused playlist.
 */
public final class ButtonListener implements View.OnClickListener {
    public final PlaylistActivity activity;
    public final int kind;

    public ButtonListener(PlaylistActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.paymentManager.launchPurchaseFlow();
                return;
            case 1:
                this.activity.loadAppInfo();
                return;
            case 2:
                try {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.appInfo.getWebSite_link())));
                } catch (Exception ignored) {
                    // no browser, or no address
                }
                return;
            case 3:
                this.activity.showPlaylistDialog(this.activity.playlists.indexOf(this.activity.selectedUrl));
                return;
            default:
                this.activity.deleteSelectedUrl();
        }
    }
}
