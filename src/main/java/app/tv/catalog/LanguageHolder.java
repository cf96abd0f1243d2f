package app.tv.catalog;

import android.view.View;
import android.widget.CheckedTextView;

import y1.W;

/** Holder for language list item. */
public final class LanguageHolder extends W {
    public CheckedTextView checkedView;

    public LanguageHolder(View itemView) {
        super(itemView);
    }
}
