package ixbeza.player4k.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.common.Player;
import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.subrip.SubripParser;
import androidx.media3.extractor.text.webvtt.WebvttParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Text view for a subtitle file that the player does not play itself (an online subtitle's link):
 * setSubSource downloads the file (SubRip, or WebVTT when it says so) and parses it, then the view
 * shows the text of the cues that cover the player's current position, checked a few times a
 * second while the view is attached. Size and colours are the TextView's own.
 */
public class SubtitleView extends AppCompatTextView {
    private static final long UPDATE_INTERVAL_MS = 200L;

    private Player player;
    private List<CuesWithTiming> cues = Collections.emptyList();
    /** Counts setSubSource calls, so that a slower earlier download does not replace a later one. */
    private int sourceGeneration;
    private final Runnable updateTask = this::showCurrentCues;

    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayer(Player player) {
        this.player = player;
        scheduleUpdate(0L);
    }

    public void setSubSource(String url) {
        final int generation = ++sourceGeneration;
        cues = Collections.emptyList();
        setText("");
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(() -> {
            List<CuesWithTiming> parsed = load(url);
            post(() -> {
                if (generation == sourceGeneration) {
                    cues = parsed;
                    scheduleUpdate(0L);
                }
            });
        }, "SubtitleView").start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleUpdate(0L);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(updateTask);
        super.onDetachedFromWindow();
    }

    private void scheduleUpdate(long delayMs) {
        removeCallbacks(updateTask);
        if (player != null && !cues.isEmpty()) {
            postDelayed(updateTask, delayMs);
        }
    }

    private void showCurrentCues() {
        if (player == null) {
            return;
        }
        long positionUs = player.getCurrentPosition() * 1000L;
        StringBuilder text = new StringBuilder();
        for (CuesWithTiming timed : cues) {
            if (timed.startTimeUs <= positionUs && positionUs < timed.endTimeUs) {
                for (Cue cue : timed.cues) {
                    if (cue.text != null) {
                        if (text.length() > 0) {
                            text.append('\n');
                        }
                        text.append(cue.text);
                    }
                }
            }
        }
        if (!text.toString().contentEquals(getText())) {
            setText(text);
        }
        scheduleUpdate(UPDATE_INTERVAL_MS);
    }

    /** Downloads and parses the file; an empty list when either fails. */
    private static List<CuesWithTiming> load(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            byte[] data = bytes.toByteArray();
            String head = new String(data, 0, Math.min(data.length, 16), "UTF-8").replace("\uFEFF", "");
            SubtitleParser parser = url.toLowerCase().contains(".vtt") || head.startsWith("WEBVTT")
                    ? new WebvttParser() : new SubripParser();
            List<CuesWithTiming> parsed = new ArrayList<>();
            parser.parse(data, SubtitleParser.OutputOptions.allCues(), parsed::add);
            return parsed;
        } catch (IOException | RuntimeException e) {
            return Collections.emptyList();
        }
    }
}
