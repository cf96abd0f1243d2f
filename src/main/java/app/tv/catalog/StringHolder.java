/*
 * Holds one plain-string option row; OptionAdapter assigns checkedView from the txt_title view
 * after construction.
 */
package app.tv.catalog;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder for plain string list item. */
public final class StringHolder extends RecyclerView.ViewHolder {
    public CheckedTextView checkedView;

    public StringHolder(View itemView) {
        super(itemView);
    }
}
