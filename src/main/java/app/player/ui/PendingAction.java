/*
 * Packs a deferred action into one kind number and two objects whose meaning depends on the
 * callback used: a clear-history completion counter, a call on uploader's d, a Player
 * position-discontinuity event, or a playlist action row. target and payload are cast to the types
 * that callback expects, so each instance must be built with the matching pair and invoked only
 * through that callback.
 */
package app.player.ui;

import android.widget.Toast;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import java.util.concurrent.atomic.AtomicInteger;

import ixbeza.player4k.base.helper.CompletionListener;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.pages.playlist.PlaylistActivity;

public final class PendingAction implements CompletionListener, ListenerSet.Event, u2.b_2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * For the Player event, this holds both positions plus kind as the discontinuity reason.
     */
    public PendingAction(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int kind) {
        this.kind = kind;
        this.target = oldPosition;
        this.payload = newPosition;
    }

    @Override
    public void onComplete() {
        ClearHistoryDialog clearHistoryDialog = (ClearHistoryDialog) this.target;
        // Here kind is the number of completions expected; only the completion that brings the
        // shared counter up to it shows the toast and closes the dialog.
        if (((AtomicInteger) this.payload).incrementAndGet() == this.kind) {
            Toast.makeText(clearHistoryDialog.getContext(), clearHistoryDialog.words.getRecent_channels_removed(), Toast.LENGTH_SHORT).show();
            clearHistoryDialog.dismiss();
        }
    }

    @Override
    public Object execute() {
        P3.c_2 uploader = (P3.c_2) this.target;
        m2.k_2 transportContext = (m2.k_2) this.payload;
        ((m2.j_2) uploader.d).t(transportContext, this.kind + 1, false);
        return null;
    }

    @Override
    public void invoke(Object listener) {
        Player.PositionInfo oldPosition = (Player.PositionInfo) this.target;
        Player.PositionInfo newPosition = (Player.PositionInfo) this.payload;
        Player.Listener playerListener = (Player.Listener) listener;
        // Both the reason-only callback and the old/new-position callback are fired, so a listener
        // overriding either one hears the event.
        playerListener.onPositionDiscontinuity(this.kind);
        playerListener.onPositionDiscontinuity(oldPosition, newPosition, this.kind);
    }

    /**
     * General form; the role of kind depends on the callback, such as the expected completion
     * count for onComplete.
     */
    public PendingAction(Object target, int kind, Object payload) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    public PendingAction(PlaylistActivity playlistActivity, int kind, AppInfoModel.UrlModel urlModel) {
        this.target = playlistActivity;
        this.kind = kind;
        this.payload = urlModel;
    }

    /**
     * An action row of the playlist's ItemActionsFragment (ItemClickHandler kind 0): 0 connect (load
     * the playlist; PlaylistActivity opens MainActivity or shows the error dialog), 1 edit
     * (SetupFragment on it), 2 delete it. kind is the playlist's position in the grid.
     */
    public void onAction(int action) {
        PlaylistActivity activity = (PlaylistActivity) this.target;
        AppInfoModel.UrlModel playlist = (AppInfoModel.UrlModel) this.payload;
        switch (action) {
            case 0:
                activity.savedPosition = this.kind;
                activity.openPlaylist(playlist);
                return;
            case 1:
                activity.showPlaylistDialog(this.kind);
                return;
            default:
                activity.selectedUrl = playlist;
                activity.deleteSelectedUrl();
        }
    }
}
