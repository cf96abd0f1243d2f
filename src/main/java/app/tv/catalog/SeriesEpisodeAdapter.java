/*
 * Lists one season's episodes from fields the caller sets after SeriesEpisodeAdapter(int):
 * context, episodes, seasonNumber and selectedPosition. Both kinds label the row "S<season> .E<n>"
 * with 1-based numbers. Both pick the poster address from the is_m3u flag in the "PREF"
 * preferences and load it at 1100 by 550. The row at selectedPosition pulls focus whenever it is
 * bound. Kind 0 casts context to SeriesPlayerActivity and adds a focus listener; the other kind
 * sets only a click listener and paints the selection itself.
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.ui.browse.ClickListener;
import app.ui.browse.FocusListener;
import kotlin.Function;
import images.ImageLoader;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.pages.series.SeriesPlayerActivity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Episode adapter with two layouts. Kind 0 shows a poster card with a
 * "currently-playing" indicator; any other kind shows the episode label and
 * poster, and highlights the selected item with a bullet icon and a different
 * background.
 */
public final class SeriesEpisodeAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction, it picks the holder type that bind casts to.
     */
    public final int kind;

    /** Parent Activity context. */
    public Context context;
    /** Episode list. */
    public List<EpisodeModel> episodes;
    /** Season number (0-based). */
    public int seasonNumber;
    /** Index of the currently-playing/selected episode. */
    public int selectedPosition;
    /** Episode callbacks. */
    public Function itemListener;

    public SeriesEpisodeAdapter(int kind) {
        this.kind = kind;
    }

    // ── getItemCount ──────────────────────────────────────────────────────

    @Override
    public int getItemCount() {
        // A null episode list counts as empty.
        return episodes == null ? 0 : episodes.size();
    }

    // ── onCreateViewHolder ────────────────────────────────────────────────

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
                // Both kinds inflate the same layout; only kind 0's holder also looks up the
                // img_playing view.
                View v = com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_episode_card, parent, false);
                EpisodeCardHolder h = new EpisodeCardHolder(v);
                h.titleView  = v.findViewById(R.id.txt_title);
                h.posterView = v.findViewById(R.id.img_episode_poster);
                h.playingIcon = v.findViewById(R.id.img_playing);
                return h;
            }
            default: {
                View v = com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_episode_card, parent, false);
                EpisodeTextHolder h = new EpisodeTextHolder(v);
                h.titleView = v.findViewById(R.id.txt_title);
                h.posterView = v.findViewById(R.id.img_episode_poster);
                return h;
            }
        }
    }

    // ── onBindViewHolder ──────────────────────────────────────────────────

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0: {
                EpisodeCardHolder h = (EpisodeCardHolder) holder;
                EpisodeModel episode = episodes.get(position);
                TextView titleTv = h.titleView;
                View item = h.itemView;

                // For example, seasonNumber 0 at position 3 gives "S1 .E4".
                titleTv.setText(String.format("S%d .E%d", seasonNumber + 1, position + 1));

                // Poster — correct URL depends on provider type
                Context activity = (SeriesPlayerActivity) context;
                new com.google.gson.Gson();
                // The preferences are read on every bind; if the read throws, isM3u stays false.
                SharedPreferences prefs = activity.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                boolean isM3u = false;
                try {
                    isM3u = prefs.getBoolean("is_m3u", false);
                } catch (Exception ignored) {
                }
                String posterUrl;
                // M3U providers use the stream icon. Other providers prefer the info's movie image
                // and fall back to the stream icon when info is null.
                if (isM3u) {
                    posterUrl = episode.getStream_icon();
                } else if (episode.getInfo() != null) {
                    posterUrl = episode.getInfo().getMovie_image();
                } else {
                    posterUrl = episode.getStream_icon();
                }
                // Unlike EpisodeAdapter, this loads at a fixed 1100 by 550 without waiting for
                // layout.
                ImageLoader.loadRounded((SeriesPlayerActivity) context,
                        h.posterView, posterUrl,
                        R.drawable.ic_episode_placeholder, R.drawable.ic_episode_placeholder,
                        1100, 550, 60);

                item.setOnClickListener(new ClickListener(this, episode, position, 6));
                item.setOnFocusChangeListener(new FocusListener(this, episode, position, h, 4));
                // Focus is requested on every bind of the selected row, so scrolling it back into
                // view pulls focus to it again.
                if (selectedPosition == position) {
                    item.requestFocus();
                    h.playingIcon.setVisibility(View.VISIBLE);
                } else {
                    h.playingIcon.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                EpisodeTextHolder h = (EpisodeTextHolder) holder;
                EpisodeModel episode = episodes.get(position);
                TextView titleTv = h.titleView;
                View item = h.itemView;

                // "S{season}.E{episode}" label (1-based episode number)
                titleTv.setText(String.format("S%d .E%d", seasonNumber + 1, position + 1));

                // Poster — correct URL depends on provider type
                new com.google.gson.Gson();
                // This kind uses context as a plain Context, so no SeriesPlayerActivity is needed
                // here.
                SharedPreferences prefs = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
                boolean isM3u = false;
                try {
                    isM3u = prefs.getBoolean("is_m3u", false);
                } catch (Exception ignored) {
                }
                String posterUrl;
                if (isM3u) {
                    posterUrl = episode.getStream_icon();
                } else if (episode.getInfo() != null) {
                    posterUrl = episode.getInfo().getMovie_image();
                } else {
                    posterUrl = episode.getStream_icon();
                }
                ImageLoader.loadRounded(context,
                        h.posterView, posterUrl,
                        R.drawable.ic_episode_placeholder, R.drawable.ic_episode_placeholder,
                        1100, 550, 60);

                // Click
                item.setOnClickListener(new ClickListener(this, episode, position, 8));

                // Selection / focus state
                if (selectedPosition == position) {
                    // The play icon goes at the label's start edge. The else branch removes it and
                    // restores bg_card, so a recycled row never keeps another row's highlight.
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_play, 0, 0, 0);
                    item.requestFocus();
                    item.setBackgroundResource(R.drawable.bg_card_focused);
                } else {
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    item.setBackgroundResource(R.drawable.bg_card);
                }
                break;
            }
        }
    }
}
