/*
 * Completion callback after a favorite update (kind 0) or a lock update (other kinds) on the
 * catch-up page. If the currently open category is fav_id or lock_id, its channel list is queried
 * again; otherwise only the changed channel row is redrawn. Then the helper's cached ids are
 * refreshed from AppSettings, and category row 2 or 3 is redrawn.
 */
package ixbeza.player4k.pages.catchup;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.CompletionListener;
import ixbeza.player4k.models.CategoryModel;

public final class CategoryClickListener implements CompletionListener {
    public final int kind;
    public final CatchUpFragment fragment;
    public final int position;

    public CategoryClickListener(CatchUpFragment catchUpFragment, int position, int kind) {
        this.kind = kind;
        this.fragment = catchUpFragment;
        this.position = position;
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                CatchUpFragment catchUpFragment = this.fragment;
                if (((CategoryModel) catchUpFragment.categories.get(catchUpFragment.selectedCategoryIndex)).getId().equalsIgnoreCase("fav_id")) {
                    // The open favorites list may gain or lose a channel, so it is reloaded
                    // instead of redrawn; kind 1 refills the adapter at row 0.
                    this.fragment.loadChannelsForCategory(new CatchUpAction(this.fragment, 1));
                } else {
                    this.fragment.channelAdapter.notifyItemChanged(this.position);
                }
                this.fragment.helper.setFavoriteIds(AppSettings.getInstance(this.fragment.getContext()).getFavoriteIds());
                this.fragment.categoryAdapter.notifyItemChanged(2);
                return;
            default:
                CatchUpFragment host = this.fragment;
                if (((CategoryModel) host.categories.get(host.selectedCategoryIndex)).getId().equalsIgnoreCase("lock_id")) {
                    this.fragment.loadChannelsForCategory(new CatchUpAction(this.fragment, 2));
                } else {
                    this.fragment.channelAdapter.notifyItemChanged(this.position);
                }
                this.fragment.helper.setLockedIds(AppSettings.getInstance(this.fragment.getContext()).getLockedIds());
                this.fragment.categoryAdapter.notifyItemChanged(3);
                return;
        }
    }
}
