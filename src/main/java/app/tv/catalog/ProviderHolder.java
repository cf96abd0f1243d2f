/*
 * Holder for an option row with two icon slots and a title, all left null by the constructor until
 * assigned.
 */
package app.tv.catalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProviderHolder extends RecyclerView.ViewHolder {
    public ImageView optionIcon;
    public ImageView checkIcon;
    public TextView titleText;

    public ProviderHolder(View itemView) {
        super(itemView);
    }
}
