/*
 * Holds one language row; its CheckedTextView is null until the creating adapter assigns it after
 * construction.
 */
package app.tv.catalog;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder for language list item. */
public final class LanguageHolder extends RecyclerView.ViewHolder {
    public CheckedTextView checkedView;

    public LanguageHolder(View itemView) {
        super(itemView);
    }
}
