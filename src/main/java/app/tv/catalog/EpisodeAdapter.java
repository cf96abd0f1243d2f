/*
 * Binds one season's episodes into grid cards. Each row shows a season/episode label built from
 * seasonNumber and its position, the title, a duration chip parsed from the episode info, a
 * progress bar from progressValues, and the poster. The poster address depends on the is_m3u flag
 * in the "PREF" shared preferences. A PosterPreDrawListener loads the poster once the poster view
 * has been measured. The caller sets the public fields before the list binds; selectedPosition
 * both shows the playing indicator and pulls focus to that row on bind.
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.ui.browse.ClickListener;
import app.ui.browse.FocusListener;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.pages.series.SelectionHandler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for series episodes. Shows the season/episode code, title, poster,
 * duration chip, watch-progress bar and a "currently-playing" indicator icon.
 */
public final class EpisodeAdapter extends RecyclerView.Adapter {

    /** Selection callbacks. */
    public SelectionHandler listener;
    /** Episode list. */
    public List<EpisodeModel> episodes;
    /** Parent Context. */
    public Context context;
    /** Selected season index (0-based). */
    public int seasonNumber;
    /** Index of the currently-selected/playing episode. */
    public int selectedPosition;
    /** Per-episode watch progress in percent. */
    public ArrayList<Integer> progressValues;

    // ── getItemCount ──────────────────────────────────────────────────────

    @Override
    public int getItemCount() {
        return episodes == null ? 0 : episodes.size();
    }

    // ── onCreateViewHolder ────────────────────────────────────────────────

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_episode, parent, false);
        EpisodeHolder h = new EpisodeHolder(v);
        h.titleView      = v.findViewById(R.id.txt_title);
        h.numberView     = v.findViewById(R.id.txt_episode_number);
        h.playingIndicator = v.findViewById(R.id.img_playing);
        h.posterView     = v.findViewById(R.id.img_episode_poster);
        h.durationView   = v.findViewById(R.id.txt_episode_duration);
        h.progressBar    = v.findViewById(R.id.progress_bar);
        return h;
    }

    // ── onBindViewHolder ──────────────────────────────────────────────────

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeHolder h = (EpisodeHolder) holder;
        EpisodeModel episode = episodes.get(position);

        // Episode code
        h.numberView.setText(String.format("S%d .E%d", seasonNumber + 1, position + 1));

        // Title
        h.titleView.setText(episode.getTitle());

        // Duration chip
        String durationLabel = formatDuration(episode);
        // formatDuration returns "0h 0m" both when data is missing and for a parsed "0:0", so
        // those episodes hide the chip; "1:5:30" instead shows "1h 5m 30s".
        if (durationLabel.equals("0h 0m")) {
            h.durationView.setVisibility(View.GONE);
        } else {
            h.durationView.setVisibility(View.VISIBLE);
            h.durationView.setText(durationLabel);
        }

        // Progress bar
        if (progressValues == null || progressValues.size() <= position) {
            // When progressValues has no entry for this position, the bar is hidden completely.
            h.progressBar.setVisibility(View.GONE);
        } else {
            double watched = progressValues.get(position);
            // Zero or negative progress uses INVISIBLE, keeping the bar's space. A positive value
            // is cast back to int and drawn against a maximum of 100, so 42 fills 42 percent.
            if (watched > 0) {
                h.progressBar.setVisibility(View.VISIBLE);
                h.progressBar.setMax(100);
                h.progressBar.setProgress((int) watched);
            } else {
                h.progressBar.setVisibility(View.INVISIBLE);
            }
        }

        // Poster URL — depends on provider type
        new com.google.gson.Gson();
        // The preferences are read on every bind; if the read throws, isM3u stays false.
        SharedPreferences prefs = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        boolean isM3u = false;
        try {
            isM3u = prefs.getBoolean("is_m3u", false);
        } catch (Exception ignored) {}
        String posterUrl;
        // M3U sources use the stream icon. Other sources prefer the info's movie image and fall
        // back to the stream icon when info is null.
        if (isM3u) {
            posterUrl = episode.getStream_icon();
        } else if (episode.getInfo() != null) {
            posterUrl = episode.getInfo().getMovie_image();
        } else {
            posterUrl = episode.getStream_icon();
        }

        // Load poster after layout pass (need width/height for correct crop)
        h.posterView.getViewTreeObserver()
                .addOnPreDrawListener(new PosterPreDrawListener(this, h, posterUrl));

        // Click
        h.itemView.setOnClickListener(new ClickListener(this, episode, position, 5));

        // Focus
        h.itemView.setOnFocusChangeListener(new FocusListener(this, episode, position, h, 3));

        // Playing indicator
        if (selectedPosition == position) {
            // Focus follows selectedPosition on every bind of that row, so scrolling it back into
            // view takes focus again.
            h.itemView.requestFocus();
            h.playingIndicator.setVisibility(View.VISIBLE);
        } else {
            h.playingIndicator.setVisibility(View.GONE);
        }
    }

    // ── private helpers ───────────────────────────────────────────────────

    /**
     * Formats duration from the episode's {@code ".duration"} field.
     * Returns e.g. "1h 23m" or "0h 0m" when no duration data is available.
     */
    private static String formatDuration(EpisodeModel episode) {
        // Missing info or duration yields the same "0h 0m" value that onBindViewHolder uses to
        // hide the chip.
        if (episode.getInfo() == null || episode.getInfo().getDuration() == null) {
            return "0h 0m";
        }
        // ".duration" field format:  "H:M:S", "H:M" or "M"
        String[] parts = episode.getInfo().getDuration().split(":");
        // Each part is parsed as an int, so "01:05" becomes "1h 5m" and a single "45" becomes
        // "45m"; any non-number ends in "0h 0m".
        try {
            if (parts.length == 3) {
                return Integer.parseInt(parts[0]) + "h " + Integer.parseInt(parts[1])
                        + "m " + Integer.parseInt(parts[2]) + "s";
            } else if (parts.length == 2) {
                return Integer.parseInt(parts[0]) + "h " + Integer.parseInt(parts[1]) + "m";
            } else if (parts.length == 1) {
                return Integer.parseInt(parts[0]) + "m";
            }
        } catch (NumberFormatException ignored) {}
        // Also reached when the duration has four or more colon-separated parts.
        return "0h 0m";
    }
}
