package app.livetv.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Typing in LivePlayerFragment's search fields: kind 0 filters the channels, 1 the categories. */
public final class SearchTextWatcher implements TextWatcher {
    public final LivePlayerFragment fragment;
    public final int kind;

    public SearchTextWatcher(LivePlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        LivePlayerFragment fragment = this.fragment;
        if (this.kind == 0) {
            fragment.refreshContent();
            return;
        }
        fragment.filterCategories();
        fragment.categoryAdapter.categories = fragment.categories;
        fragment.categoryAdapter.notifyDataSetChanged();
    }
}
