package app.tv.catalog;

import android.view.View;
import android.widget.CheckedTextView;

import y1.W;

/** Holder for plain string list item. */
public final class StringHolder extends W {
    public CheckedTextView checkedView;

    public StringHolder(View itemView) {
        super(itemView);
    }
}
