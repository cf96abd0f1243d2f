/*
 * Holds one checked-text row; checkedView starts null because the constructor only hands the row
 * view to RecyclerView.ViewHolder.
 */
package app.tv.catalog;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder for checked-text list item. */
public final class CheckedTextHolder extends RecyclerView.ViewHolder {
    public CheckedTextView checkedView;

    public CheckedTextHolder(View itemView) {
        super(itemView);
    }
}
