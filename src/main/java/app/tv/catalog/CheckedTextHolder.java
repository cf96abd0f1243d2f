package app.tv.catalog;

import android.view.View;
import android.widget.CheckedTextView;

import y1.W;

/** Holder for checked-text list item. */
public final class CheckedTextHolder extends W {
    public CheckedTextView checkedView;

    public CheckedTextHolder(View itemView) {
        super(itemView);
    }
}
