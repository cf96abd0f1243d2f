package app.tv.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ixbeza.player4k.R;
import ixbeza.player4k.models.AppInfoModel;
import kotlin.jvm.functions.Function3;

/**
 * The playlists of the device (AppInfoModel.UrlModel), then an "add playlist" tile labelled
 * addLabel unless readOnly. The playlist at selectedPosition carries the check mark. Focus and click
 * tell clickListener (playlist or null for the add tile, position, clicked).
 */
public final class PlaylistAdapter extends RecyclerView.Adapter {

    public List items;
    public Function3 clickListener;
    public int selectedPosition;
    public boolean readOnly;
    public String addLabel;

    /** Redraws every tile after items changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        int count = items == null ? 0 : items.size();
        return readOnly ? count : count + 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.start_playlist_tile, parent, false);
        ProviderHolder h = new ProviderHolder(v);
        h.optionIcon = v.findViewById(R.id.img_option_icon);
        h.titleText = v.findViewById(R.id.txt_option_name);
        h.checkIcon = v.findViewById(R.id.img_option_check);
        return h;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProviderHolder h = (ProviderHolder) holder;
        h.optionIcon.setImageResource(R.drawable.ic_setting_playlist);
        if (items != null && position < items.size()) {
            AppInfoModel.UrlModel playlist = (AppInfoModel.UrlModel) items.get(position);
            String name = playlist.getName();
            h.titleText.setText(name == null || name.isEmpty() ? playlist.getUrl() : name);
            h.checkIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        } else {
            h.titleText.setText(addLabel);
            h.checkIcon.setVisibility(View.GONE);
        }
        h.itemView.setOnClickListener(new PositionClickListener(this, position, 1));
        h.itemView.setOnFocusChangeListener(new ViewFocusListener(this, h, position, 2));
    }
}
