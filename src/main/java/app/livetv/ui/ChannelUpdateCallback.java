package app.livetv.ui;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.CompletionListener;
import ixbeza.player4k.models.CategoryModel;

/**
 * After a channel's favourite (kind 0) or lock (kind 1) mark is stored: the favourites (locked)
 * row reloads or the channel row is redrawn, the names are kept for the next catalogue load, and
 * the count of the favourites (locked) category is redrawn, and the playing channel's buttons too.
 */
public final class ChannelUpdateCallback implements CompletionListener {
    public final LivePlayerFragment fragment;
    public final int position;
    public final int kind;

    public ChannelUpdateCallback(LivePlayerFragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        LivePlayerFragment fragment = this.fragment;
        if (fragment.getContext() == null) {
            return;
        }
        String categoryId = ((CategoryModel) fragment.categories.get(fragment.selectedIndex[0])).getId();
        if (categoryId.equalsIgnoreCase(this.kind == 0 ? "fav_id" : "lock_id")) {
            fragment.refreshContent();
        } else {
            fragment.channelAdapter.notifyItemChanged(this.position);
        }
        AppSettings store = AppSettings.getInstance(fragment.getContext());
        boolean playing = fragment.selectedChannel != null && fragment.selectedChannel.isValid();
        if (this.kind == 0) {
            fragment.helper.setFavoriteIds(store.getFavoriteIds());
            fragment.categoryAdapter.notifyItemChanged(2);
            if (playing) fragment.setFavoriteState(fragment.selectedChannel.is_favorite());
        } else {
            fragment.helper.setLockedIds(store.getLockedIds());
            fragment.categoryAdapter.notifyItemChanged(3);
            if (playing) fragment.setLockState(fragment.selectedChannel.is_locked());
        }
    }
}
