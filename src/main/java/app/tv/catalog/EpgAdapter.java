package app.tv.catalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.util.AppUtils;
import ixbeza.player4k.R;
import ixbeza.player4k.base.KeyCount;
import ixbeza.player4k.models.CatchUpEpg;
import kotlin.jvm.functions.Function3;

/**
 * Two lists by kind. 0: the actions of an item menu (KeyCount rows); a click tells the listener
 * (action, position, true). 1: the programmes of the playing channel shown beside the live player
 * (CatchUpEpg rows, not focusable): title, start and end time in the user's time format,
 * duration, the archive mark and a bar on the programme on air now.
 */
public final class EpgAdapter extends RecyclerView.Adapter {

    public final int kind;
    public Context context;
    public List items;
    public Function3 listener;

    public EpgAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (kind == 0) {
            return new ItemHolder(inflater.inflate(R.layout.item_day, parent, false));
        }
        View v = inflater.inflate(R.layout.item_epg, parent, false);
        ChannelHolder h = new ChannelHolder(v);
        h.titleText = v.findViewById(R.id.txt_epg_title);
        h.startText = v.findViewById(R.id.txt_start_time);
        h.stopText = v.findViewById(R.id.txt_end_time);
        h.durationText = v.findViewById(R.id.txt_duration);
        h.durationIcon = v.findViewById(R.id.img_duration);
        h.archiveIcon = v.findViewById(R.id.epg_archive_icon);
        h.selectedMarker = v.findViewById(R.id.epg_selected_marker);
        v.setFocusable(false);
        return h;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (kind == 0) {
            ItemHolder h = (ItemHolder) holder;
            KeyCount action = (KeyCount) items.get(position);
            h.titleView.setText(action.name);
            h.itemView.setOnClickListener(new PositionClickListener(this, position, 0));
            h.itemView.setOnFocusChangeListener(new ViewFocusListener(this, h, position, 1));
            if (position == 0) {
                h.itemView.requestFocus();
            }
            return;
        }
        ChannelHolder h = (ChannelHolder) holder;
        CatchUpEpg programme = (CatchUpEpg) items.get(position);
        h.titleText.setText(AppUtils.base64Decode(programme.getTitle()));
        // Timestamps are in seconds.
        h.startText.setText(AppUtils.formatTimestamp(programme.getStart_timestamp() * 1000L, context));
        h.stopText.setText(AppUtils.formatTimestamp(programme.getStop_timestamp() * 1000L, context));
        String duration = programme.getReadableDuration();
        if (duration != null && !duration.isEmpty()) {
            h.durationText.setText(duration);
            h.durationIcon.setVisibility(View.VISIBLE);
        } else {
            h.durationText.setText("");
            h.durationIcon.setVisibility(View.GONE);
        }
        h.archiveIcon.setVisibility(programme.getHas_archive() == 1 ? View.VISIBLE : View.GONE);
        h.selectedMarker.setVisibility(programme.getNow_playing() == 1 ? View.VISIBLE : View.GONE);
    }
}
