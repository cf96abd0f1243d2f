package app.tv.catalog;

import android.view.View;
import android.widget.TextView;

import y1.W;

/**
 * Holder with a primary and a secondary label.
 */
public final class DualTextHolder extends W {
    /** primary label */
    public TextView titleView;
    /** secondary label */
    public TextView subtitleView;

    public DualTextHolder(View itemView) {
        super(itemView);
    }
}
