/*
 * Shows catch-up programme entries as fixed-height rows built from item_epg, one CatchUpEpg per
 * position. onCreateViewHolder sizes each row from useLargeLayout and caches its child views on
 * the holder. onBindViewHolder fills in the title, the start and end times, the archive icon, the
 * duration and the selection marker. It then attaches focus and click listener objects that
 * receive this adapter, the item and its position. The owner swaps the list with setItems and
 * moves the marker by changing selectedPosition, which shows only once rows are bound again.
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.datepicker.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import ixbeza.player4k.models.CatchUpEpg;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.browse.ClickListener;
import app.ui.browse.FocusListener;
import app.util.AppUtils;
import kotlin.jvm.functions.Function3;

public final class CatchUpEpgAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Chosen once at construction; it switches every row between the two height dimensions.
     */
    public final boolean useLargeLayout;
    public final Function3 listener;
    /**
     * May be null, which getItemCount reports as zero rows; the list reference is kept as given,
     * not copied.
     */
    public List items;
    /**
     * -1 matches no position, so no row shows the marker until the owner sets a real index.
     */
    public int selectedPosition = -1;

    public CatchUpEpgAdapter(Context context, boolean useLargeLayout, ArrayList items, Function3 listener) {
        this.context = context;
        this.useLargeLayout = useLargeLayout;
        this.items = items;
        this.listener = listener;
    }

    public final void setItems(List items) {
        // notifyDataSetChanged rebinds every visible row, so no per-item change tracking is needed
        // after the list is replaced.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChannelHolder holder = new ChannelHolder(CommonHelpers.inflate(parent, R.layout.item_epg, parent, false));
        View itemView = holder.itemView;

        // Calculate height
        int height = this.useLargeLayout
                ? this.context.getResources().getDimensionPixelSize(R.dimen.epg_row_height_large)
                : this.context.getResources().getDimensionPixelSize(R.dimen.epg_row_height);

        // Overrides the height from the layout file so each row gets the fixed size of the chosen
        // mode.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = height;
        itemView.setLayoutParams(params);

        // Looking the views up once here lets every later bind of this holder reuse them.
        holder.durationText = itemView.findViewById(R.id.txt_duration);
        holder.selectedMarker = itemView.findViewById(R.id.epg_selected_marker);
        holder.titleText = itemView.findViewById(R.id.txt_epg_title);
        holder.startText = itemView.findViewById(R.id.txt_start_time);
        holder.stopText = itemView.findViewById(R.id.txt_end_time);
        holder.archiveIcon = itemView.findViewById(R.id.epg_archive_icon);
        holder.durationIcon = itemView.findViewById(R.id.img_duration);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelHolder channelHolder = (ChannelHolder) holder;
        CatchUpEpg item = (CatchUpEpg) this.items.get(position);

        TextView durationText = channelHolder.durationText;
        View selectedMarker = channelHolder.selectedMarker;
        TextView titleText = channelHolder.titleText;
        ImageView archiveIcon = channelHolder.archiveIcon;
        TextView startText = channelHolder.startText;
        TextView stopText = channelHolder.stopText;
        ImageView durationIcon = channelHolder.durationIcon;
        View itemView = channelHolder.itemView;

        // Set texts
        titleText.setText(AppUtils.base64Decode(item.getTitle()));
        // Timestamps are taken as seconds and scaled to milliseconds with long arithmetic, so 90
        // becomes 90000.
        startText.setText(AppUtils.formatDate(item.getStart_timestamp() * 1000L, this.context));
        stopText.setText(AppUtils.formatDate(item.getStop_timestamp() * 1000L, this.context));

        // Show/hide archive icon
        if (item.getHas_archive() == 1) {
            // Only a value of exactly 1 shows the icon; both branches set visibility so a recycled
            // row never keeps the previous item's state.
            archiveIcon.setVisibility(View.VISIBLE);
        } else {
            archiveIcon.setVisibility(View.GONE);
        }

        // Shows the marker only on the selected row
        if (this.selectedPosition == position) {
            selectedMarker.setVisibility(View.VISIBLE); // show the marker
        } else {
            selectedMarker.setVisibility(View.GONE); // hide the marker
        }

        // Duration
        String duration = item.getReadableDuration();
        // A null or empty duration clears the text as well as hiding the icon, so a recycled row
        // shows no stale value.
        if (duration != null && !duration.isEmpty()) {
            durationText.setText(duration);
            durationIcon.setVisibility(View.VISIBLE);
        } else {
            durationText.setText("");
            durationIcon.setVisibility(View.GONE);
        }

        // Focus listener
        itemView.setOnFocusChangeListener(new FocusListener(this, item, position, channelHolder, 5));

        // Click listener
        itemView.setOnClickListener(new ClickListener(this, item, position, 9));

        // Set alpha
        itemView.setAlpha(1.0f);
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }
}
