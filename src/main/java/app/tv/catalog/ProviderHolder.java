package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerHolder;

/**
 * Plain holder. Fields stay null until the creator assigns them.
 */
public final class ProviderHolder extends RecyclerHolder {
    public ImageView posterIcon;
    public ImageView badgeIcon;
    public TextView titleText;

    public ProviderHolder(View itemView) {
        super(itemView);
    }
}
