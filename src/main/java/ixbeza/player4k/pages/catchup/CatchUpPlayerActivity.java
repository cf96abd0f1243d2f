package ixbeza.player4k.pages.catchup;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.movie.player.ActivityKeyListener;
import app.player.ui.ClickDispatcher;
import app.player.ui.ConfirmDialogFragment;
import app.ui.browse.ProgressUpdateTask;
import app.util.AppUtils;

import ixbeza.player4k.R;
import ixbeza.player4k.base.BaseActivity;
import ixbeza.player4k.models.CatchUpEpg;

/**
 * Plays a past programme of a channel from the server's archive (CatchupActionHandler starts it
 * with the extras position, stream_id and epg_model: the day's programmes as JSON). The stream is
 * the Xtream timeshift address of the programme; left / right on the progress bar seek 30 s, a
 * click on the picture toggles the controls, back asks whether to stop. Player errors are retried
 * (CatchUpPlayerListener), then the error dialog offers the next programme.
 */
public class CatchUpPlayerActivity extends BaseActivity {
    /** How long the controls stay up without a key. */
    public static final long CONTROLS_HIDE_DELAY = 5000L;

    public static int savedPosition;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ProgressUpdateTask progressRunnable = new ProgressUpdateTask(27, this);
    public final Runnable hideRunnable = this::hideControls;
    public ExoPlayer player;
    public PlayerView playerView;
    public View loadingIndicator;
    public View bufferingIndicator;
    public View controlsLayout;
    public TextView titleText;
    public TextView timeText;
    public TextView positionText;
    public TextView durationText;
    public SeekBar progressBar;
    public ConfirmDialogFragment exitDialog;
    public String streamId;
    public String streamUrl;
    public List episodeList;
    public int currentIndex;

    /**
     * The archive address of a programme: server/timeshift/user/pass/minutes/start/stream_id.ts,
     * start as yyyy-MM-dd:HH-mm in the server's time (the programme's "start" text, else its
     * start timestamp in this device's time).
     */
    public static String buildTimeshiftUrl(String server, String username, String password, String streamId, CatchUpEpg epg) {
        SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        String start;
        try {
            start = startFormat.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(epg.getStart()));
        } catch (Exception e) {
            start = startFormat.format(new Date(epg.getStart_timestamp() * 1000L));
        }
        long minutes = (epg.getStop_timestamp() - epg.getStart_timestamp()) / 60L;
        return server + "/timeshift/" + username + "/" + password + "/" + minutes + "/" + start + "/" + streamId + ".ts";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catchup_player);
        AppUtils.setupFullscreenWindow(this);
        playerView = findViewById(R.id.catchup_player_view);
        playerView.setUseController(false);
        loadingIndicator = findViewById(R.id.catchup_loading);
        bufferingIndicator = findViewById(R.id.catchup_buffering);
        controlsLayout = findViewById(R.id.catchup_controls);
        titleText = findViewById(R.id.catchup_title);
        timeText = findViewById(R.id.catchup_time);
        positionText = findViewById(R.id.catchup_position);
        durationText = findViewById(R.id.catchup_duration);
        progressBar = findViewById(R.id.catchup_progress);
        findViewById(R.id.catchup_overlay).setOnClickListener(new ClickDispatcher(11, this));
        progressBar.setOnKeyListener(new ActivityKeyListener(this, 1));

        streamId = getIntent().getStringExtra("stream_id");
        currentIndex = getIntent().getIntExtra("position", 0);
        episodeList = new Gson().fromJson(getIntent().getStringExtra("epg_model"), new EpgListTypeToken().getType());
        play(currentIndex);
    }

    /** Plays programme index of the day's list and shows its title and time. */
    public final void play(int index) {
        CatchUpEpg epg = (CatchUpEpg) episodeList.get(index);
        titleText.setText(AppUtils.base64Decode(epg.getTitle()));
        timeText.setText(AppUtils.formatDate(epg.getStart_timestamp() * 1000L, this) + " - " + AppUtils.formatTimestamp(epg.getStop_timestamp() * 1000L, this));
        releasePlayer();
        startPlayback(buildTimeshiftUrl(appSettings.getServerUrl(), appSettings.getUsername(), appSettings.getPassword(), streamId, epg));
        controlsLayout.setVisibility(View.VISIBLE);
        progressBar.requestFocus();
        scheduleOverlayHide();
    }

    public final void startPlayback(String url) {
        streamUrl = url;
        loadingIndicator.setVisibility(View.VISIBLE);
        bufferingIndicator.setVisibility(View.VISIBLE);
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(appSettings.getUserAgent());
        player = new ExoPlayer.Builder(this).setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).build();
        player.addListener(new CatchUpPlayerListener(this));
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 1000);
    }

    public final void releasePlayer() {
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    public final void seekBackward(int seconds) {
        if (player != null) {
            player.seekTo(Math.max(0L, player.getCurrentPosition() - seconds * 1000L));
            afterSeek();
        }
    }

    public final void seekForward(int seconds) {
        if (player != null) {
            long target = player.getCurrentPosition() + seconds * 1000L;
            long duration = player.getDuration();
            player.seekTo(duration > 0 ? Math.min(target, duration) : target);
            afterSeek();
        }
    }

    /** Keeps the controls up and shows the new position at once. */
    private void afterSeek() {
        scheduleOverlayHide();
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    /** (Re)starts the countdown after which the controls hide. */
    public final void scheduleOverlayHide() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, CONTROLS_HIDE_DELAY);
    }

    private void hideControls() {
        controlsLayout.setVisibility(View.GONE);
        findViewById(R.id.catchup_overlay).requestFocus();
    }

    private void showExitDialog() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag("fragment_exit");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(manager.beginTransaction(), existing, null, false);
            return;
        }
        exitDialog = ConfirmDialogFragment.newInstance(strings.getStop_playback(), strings.getPlayback_description(), strings.getStr_yes(), strings.getNo());
        exitDialog.callback = new CatchUpPlayerCallback(this, 1);
        exitDialog.show(manager, "fragment_exit");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && controlsLayout.getVisibility() == View.VISIBLE) {
            scheduleOverlayHide();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (streamUrl != null && player == null) {
            startPlayback(streamUrl);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        super.onDestroy();
    }
}
