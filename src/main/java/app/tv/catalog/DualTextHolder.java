package app.tv.catalog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with a primary and a secondary label.
 */
public final class DualTextHolder extends RecyclerView.ViewHolder {
    /** primary label */
    public TextView titleView;
    /** secondary label */
    public TextView subtitleView;

    public DualTextHolder(View itemView) {
        super(itemView);
    }
}
