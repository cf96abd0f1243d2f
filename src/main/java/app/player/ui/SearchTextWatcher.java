package app.player.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.livetv.search.LiveSearchFragment;

public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final androidx.fragment.app.Fragment target;

    public SearchTextWatcher(int kind, androidx.fragment.app.Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreChangeOne(int start, int before, int count, CharSequence text) {}

    private final void ignoreChangeTwo(int start, int before, int count, CharSequence text) {}

    private final void ignoreChangeThree(int start, int before, int count, CharSequence text) {}

    private final void ignoreChangeFour(int start, int before, int count, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        androidx.fragment.app.Fragment fragment = this.target;
        switch (this.kind) {
            case 0:
                ((SearchDialogFragment) fragment).search(editable.toString());
                return;
            default:
                if (!editable.toString().isEmpty()) {
                    ((LiveSearchFragment) fragment).search(editable.toString());
                    return;
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (this.kind) {
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.kind) {
            default:
        }
    }
}
