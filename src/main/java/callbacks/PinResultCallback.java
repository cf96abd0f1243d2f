package callbacks;

import android.widget.Toast;

import java.util.List;

import app.livetv.ui.LivePlayerFragment;
import app.player.ui.InputCallback;

import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.pages.catchup.CatchUpAction;
import ixbeza.player4k.pages.catchup.CatchUpFragment;
import ixbeza.player4k.pages.catchup.CatchupTransactionCallback;

/**
 * The answer of the PIN dialog that guards a locked category. Kind 15: the catch-up page
 * (CatchUpFragment.showLockDialog); kind 2: Live TV (LivePlayerFragment.showLockDialog); position
 * is the category row asked for. The dialog calls
 * onCancel for an empty entry, onConfirm for a wrong PIN and onDismiss for the right one.
 */
public final class PinResultCallback implements InputCallback {
    public final int position;
    public final int kind;
    public final Object target;

    public PinResultCallback(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        BaseFragment fragment = (BaseFragment) this.target;
        Toast.makeText(fragment.getContext(), fragment.wordModels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onConfirm() {
        BaseFragment fragment = (BaseFragment) this.target;
        Toast.makeText(fragment.getContext(), fragment.wordModels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
    }

    /** Right PIN: the category is selected and its channels loaded, as an unlocked one is. */
    @Override
    public final void onDismiss() {
        if (this.kind == 2) {
            ((LivePlayerFragment) this.target).selectCategory(this.position);
            return;
        }
        CatchUpFragment fragment = (CatchUpFragment) this.target;
        fragment.selectedCategoryIndex = this.position;
        if (this.position > MyApp.GRID_COLUMNS - 1 && this.position < fragment.helper.getCustomGroups().size() + MyApp.GRID_COLUMNS) {
            List categoryIds = fragment.helper.getGroupCategoryIds((String) fragment.helper.getCustomGroups().get(this.position - MyApp.GRID_COLUMNS));
            fragment.channels = AppSettings.getInstance(fragment.getContext()).getChannelsByCategories("", categoryIds);
            fragment.channels.addChangeListener(new CatchupTransactionCallback(fragment, 0));
            return;
        }
        fragment.loadChannelsForCategory(new CatchUpAction(fragment, 0));
    }
}
