/*
 * Full-screen mobile movie player: it finds the movie named by the launching intent, builds its
 * stream URL, and plays it with an ExoPlayer that startPlayback builds from scratch each time,
 * after first asking whether to resume when a saved position exists. onStop saves watch progress
 * and releases the player through stopPlayback. onResume then rebuilds the player from
 * resumePosition, unless a player already exists or the resume dialog is still showing. Taps on
 * the controls seek, toggle play, resize, favorite, or open the info, exit and track dialogs,
 * while three seek bars drive playback position, stream volume and system brightness. Audio and
 * subtitle choices come from the player's current tracks via buildTrackList and are applied by
 * applyTrackSelection; when there are no embedded subtitles, an online lookup by tmdbId fills a
 * picker whose chosen link plays in a separate subtitle view.
 */
package ixbeza.player4k.pages.movie;

import handlers.ResumeDialogCallback;

import app.player.ui.InfoDialogFragment;
import app.player.ui.TrackSelectFragment;
import app.player.ui.FragmentUtils;
import app.player.ui.DispatchCallback;
import app.player.ui.ConfirmDialogFragment;

import tasks.ControlsHideTask;

import app.movie.player.MovieMobilePlayerListener;
import app.movie.player.MovieMobilePlaybackListener;
import app.movie.player.MovieMobileClickListener;
import app.movie.player.MovieMobileDialogListener;
import app.movie.player.MovieMobileFavoriteListener;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.CaptionStyleCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.PipPlayerActivity;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SubtitleLinkModel;
import ixbeza.player4k.models.SubtitleModel;
import ixbeza.player4k.models.TrackInfoObj;
import ixbeza.player4k.models.WordModels;

import requests.SubtitleRequest;

import app.loader.SubtitleResponseListener;
import app.loader.SubtitleLinkResponseListener;

import app.util.PlayerFactory;
import app.util.AppUtils;

import app.ui.browse.ProgressUpdateTask;

import app.livetv.ui.TrackSelectionCallback;

/**
 * Listens for its own button clicks and seek bar changes, and receives both subtitle lookup
 * responses (the language list in onJson, the chosen link in onJsonResult). The player,
 * playerView, subtitleView, aspectRatioLayout and controlsLayout fields it uses belong to
 * PipPlayerActivity.
 */
public class MovieMobilePlayerActivity extends PipPlayerActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, SubtitleResponseListener, SubtitleLinkResponseListener {
    /**
     * Reset to 10 by every startHideCountdown call; the ControlsHideTask created there is handed
     * this activity and can read it.
     */
    public int hideCountdown;
    public AppSettings appSettings;
    public MovieModel movie;
    public String tmdbId = "", movieName = "", categoryName = "", description, streamId = "", streamUrl = "";
    public ImageButton exitButton, rewindButton, playPauseButton, forwardButton, favoriteButton;
    public ImageButton infoButton, subtitleButton, audioButton, resizeButton;
    public ControlsHideTask hideTask;
    public TextView currentTimeView, totalTimeView, titleView;
    public SeekBar progressSeekBar, volumeSeekBar, brightnessSeekBar;
    public View controlsView;
    /**
     * Shared progress task; every seek and every playback start removes any pending copy from the
     * handler before posting it again, so only one copy stays queued.
     */
    public final ProgressUpdateTask progressRunnable = new ProgressUpdateTask(2, this);
    public AudioManager audioManager;
    /**
     * seekStepCount is raised by 10 before each rewind or forward and reset to 0 right after, so
     * one tap always moves the position by 10 seconds.
     */
    public int currentVolume, unusedCounter = 0, seekStepCount = 0;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper, which is the
     * main thread for an activity.
     */
    public final Handler handler = new Handler();
    /**
     * Only passed to the info dialog; no code in this class changes it from this default.
     */
    public String videoResolution = "1920x1080";
    /**
     * Makes sure the system write-settings screen is opened at most once per activity instance,
     * however often the brightness bar moves.
     */
    public boolean writeSettingsRequested = false;
    public boolean isFavorite = false;
    public WordModels strings = new WordModels();
    /**
     * Position in ms to restart from: taken from the stored movie in onCreate, updated by
     * stopPlayback when progress is worth saving, and used by onResume.
     */
    public long resumePosition = 0;
    public ConfirmDialogFragment resumeDialog, exitDialog;
    public InfoDialogFragment infoDialog;
    /**
     * 0 (NONE) is the position of the leading "Default" entry in both pickers, so both pickers
     * first show "Default" as selected.
     */
    public int selectedSubtitleIndex = NONE, selectedSubtitleIndexAlt = NONE;
    /**
     * Shown in the info dialog; they start empty and nothing in this class sets them.
     */
    public String drmSessionId = "", drmScheme = "", bitrateText = "";
    public static final int NONE = 0;

    /**
     * Callers that already hold a task remove it from the handler first, because this replaces the
     * field with a new task and the old one could no longer be cancelled.
     */
    public final void startHideCountdown() {
        hideCountdown = 10;
        hideTask = new ControlsHideTask(3, this);
        hideTask.run();
    }

    /**
     * Builds a new player for each call: any previous instance is released first, so only one
     * player decodes at a time.
     */
    public final void startPlayback(long playbackStartPosition, String url) {
        if (player != null)
            player.release();
        // Infers DASH, HLS or SmoothStreaming from the URL, and sets the matching adaptive MIME
        // type so the media source factory picks the right source; plain progressive URLs get no
        // adaptive type.
        String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(url)));

        MediaItem.Builder builder = new MediaItem.Builder();

        builder.setUri(Uri.parse(url))
                .setMediaMetadata(new MediaMetadata.Builder().setTitle("title").build())
                .setMimeType(mimeType);

        MediaItem mediaItem = builder.build();

        // Subtitles follow the user setting: either text tracks are enabled with the preferred
        // language, or the whole text track type is switched off from the start.
        TrackSelectionParameters trackSelectionParameters;
        if (appSettings.isSubtitleEnabled())
            trackSelectionParameters = new TrackSelectionParameters.Builder(this).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).setPreferredTextLanguage(appSettings.getSubtitleLanguage()).build();
        else
            trackSelectionParameters = new TrackSelectionParameters.Builder(this).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build();

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);

        // DRM license requests and media requests both send the configured user agent.
        DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        drmProvider.setDrmHttpDataSourceFactory(PlayerFactory.createHttpDataSourceFactory(this, appSettings.getUserAgent()));
        DataSource.Factory dataSourceFactory = PlayerFactory.createDataSourceFactory(this, appSettings.getUserAgent());
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this);
        mediaSourceFactory.setDataSourceFactory(dataSourceFactory);
        mediaSourceFactory.setDrmSessionManagerProvider(drmProvider);
        player = playerBuilder.setMediaSourceFactory(mediaSourceFactory)
                .setRenderersFactory(PlayerFactory.createRenderersFactory(this, true))
                .build();

        player.setTrackSelectionParameters(trackSelectionParameters);
        player.addListener(new MovieMobilePlaybackListener(this));
        player.addAnalyticsListener(new MovieMobilePlayerListener(this));
        // Passing true lets the player manage audio focus, so other apps' audio is handled by the
        // system focus rules.
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
        // The seek runs after prepare, so playback of a resumed movie starts at the saved position
        // and not at zero.
        if (playbackStartPosition > 0) {
            player.seekTo(playbackStartPosition);
        }

        // Restarts the progress updates 100 ms after the new player starts.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 100);
    }

    /**
     * Saves progress only when more than 2 minutes have been watched and more than 1 minute
     * remains; otherwise the entry is saved as not in progress with zero position. Example: 30 min
     * into a 100 min film gives percent 1,800,000 × 100 / 6,000,000 = 30.
     */
    public final void stopPlayback() {
        if (player == null) return;

        int percent;
        if (player.getCurrentPosition() > 2 * 60 * 1000L &&
                (player.getCurrentPosition() + 60 * 1000L) < player.getDuration()) {
            percent = (int) ((player.getCurrentPosition() * 100) / player.getDuration());
            // resumePosition is only updated in this branch, so onResume restarts from here after
            // the app returns to the foreground.
            resumePosition = player.getCurrentPosition();
            AppSettings.getInstance(this).saveWatchProgress(movie.getStream_id(), tmdbId, true, player.getCurrentPosition(), percent, new MovieMobileFavoriteListener(this, 2));
        } else {
            AppSettings.getInstance(this).saveWatchProgress(movie.getStream_id(), tmdbId, false, 0, 0, new MovieMobileFavoriteListener(this, 3));
        }

        // Afterwards player is null, which both onResume and the seek handlers check before using
        // it.
        player.stop();
        player.release();
        player = null;
        playerView.setPlayer(player);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_player_movie_mobile);
        AppUtils.setupFullscreenWindow(this);

        appSettings = new AppSettings(this, 0);

        strings = AppHelper.getWordModels(this);

        aspectRatioLayout = findViewById(R.id.aspect_ratio_layout);
        playerView = findViewById(R.id.playerView);

        // Embedded cue styles are ignored so the user's color and size settings below take effect
        // for in-stream subtitles.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);

        // A second subtitle view, hidden until an online subtitle link is loaded in onJsonResult;
        // it gets the same size and colors as the player's own subtitle view.
        subtitleView = findViewById(R.id.customSubtitleView);
        subtitleView.setVisibility(View.GONE);
        CaptionStyleCompat captionStyle = new CaptionStyleCompat(Color.parseColor(appSettings.getSubtitleTextColor()), Color.parseColor(appSettings.getSubtitleBackgroundColor()), Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null);
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_PT, appSettings.getSubtitleSize());
        playerView.getSubtitleView().setStyle(captionStyle);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, appSettings.getSubtitleSize());
        subtitleView.setBackgroundColor(Color.parseColor(appSettings.getSubtitleBackgroundColor()));
        subtitleView.setTextColor(Color.parseColor(appSettings.getSubtitleTextColor()));

        // UI Setup
        controlsView = findViewById(R.id.controls_view);
        controlsLayout = findViewById(R.id.controls_frame);
        exitButton = findViewById(R.id.btn_exit);
        ImageButton backButton = findViewById(R.id.back_btn);
        rewindButton = findViewById(R.id.exo_rewind);
        playPauseButton = findViewById(R.id.exo_play_pause);
        forwardButton = findViewById(R.id.exo_forward);
        ImageButton audioPassButton = findViewById(R.id.exo_audio_pass);
        infoButton = findViewById(R.id.exo_info);
        subtitleButton = findViewById(R.id.btn_subtitle);
        audioButton = findViewById(R.id.btn_audio);
        resizeButton = findViewById(R.id.exo_resize);
        favoriteButton = findViewById(R.id.btn_favorite);

        volumeSeekBar = findViewById(R.id.exo_volume_seekbar);
        brightnessSeekBar = findViewById(R.id.exo_brightness_seekbar);

        currentTimeView = findViewById(R.id.exo_position);
        totalTimeView = findViewById(R.id.exo_duration);
        titleView = findViewById(R.id.title_view);
        progressSeekBar = findViewById(R.id.exo_progress);
        progressSeekBar.setMax(100);

        // img_action and the video surface get their own click listeners, set up with modes 0 and
        // 1.
        findViewById(R.id.img_action).setOnClickListener(new MovieMobileClickListener(this, 0));

        progressSeekBar.setOnSeekBarChangeListener(this);
        rewindButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        subtitleButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        resizeButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);

        controlsView.setOnClickListener(this);

        playerView.getVideoSurfaceView().setOnClickListener(new MovieMobileClickListener(this, 1));

        // Volume
        volumeSeekBar.setOnSeekBarChangeListener(this);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        volumeSeekBar.setMax(100);
        // Sets the volume bar's 0–100 percentage from the music stream volume; e.g. volume 7 of
        // max 15 gives (int)(0.4667 × 100) = 46.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volumePercentage = (int) ((currentVolume / (float) maxVolume) * 100);
        volumeSeekBar.setProgress(volumePercentage);

        // Brightness
        brightnessSeekBar.setMax(255);
        int currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        brightnessSeekBar.setProgress(currentBrightness);
        brightnessSeekBar.setOnSeekBarChangeListener(this);

        description = getIntent().getStringExtra("description");
        movieName = getIntent().getStringExtra("name");
        tmdbId = getIntent().getStringExtra("tmdb_id");
        categoryName = getIntent().getStringExtra("category_name");
        streamId = getIntent().getStringExtra("stream_id");

        // M3U mode always looks the movie up by name; otherwise by stream id, and by name only
        // when the intent's stream id is empty.
        if (appSettings.isM3uMode()) {
            movie = AppSettings.getInstance(this).getMovieByName(movieName);
        } else {
            if (streamId.isEmpty())
                movie = AppSettings.getInstance(this).getMovieByName(movieName);
            else
                movie = AppSettings.getInstance(this).getMovieById(streamId);
        }

        isFavorite = movie.isIs_favorite();

        titleView.setText(movieName);

        if (isFavorite)
            favoriteButton.setColorFilter(getResources().getColor(R.color.colorAccent));
        else
            favoriteButton.setColorFilter(getResources().getColor(R.color.white));

        // M3U entries carry a ready URL; other accounts build it from server, credentials, stream
        // id and extension.
        if (appSettings.isM3uMode())
            streamUrl = movie.getUrl();
        else
            streamUrl = AppHelper.buildMovieUrl(appSettings.getServerUrl(), appSettings.getUsername(), appSettings.getPassword(), movie.getStream_id(), movie.getExtension());

        resumePosition = movie.getTime();
        // Zero means no saved progress: playback starts at once with controls visible and the hide
        // countdown running.
        if (resumePosition == 0) {
            controlsLayout.setVisibility(View.VISIBLE);
            startPlayback(0, streamUrl);
            startHideCountdown();
        } else {
            String url = streamUrl;
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);

            Fragment existing = fragmentManager.findFragmentByTag("fragment_resume");
            // If a resume dialog is already attached (for example after the activity was
            // recreated), onCreate ends here without showing another one or starting playback.
            if (existing != null) {
                com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                return;
            }

            resumeDialog = ConfirmDialogFragment.newInstance(strings.getResume(), strings.getResume_plyaback_from_ast_position(), strings.getStr_yes(), strings.getNo());

            // The callback receives the URL; onResume sees the dialog attached and does not start
            // playback until the user answers.
            resumeDialog.callback = new ResumeDialogCallback(this, 9, url);

            resumeDialog.show(fragmentManager, "fragment_resume");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // The back key press is swallowed, so leaving the player goes through the exit dialog;
        // back key-up events and all other keys still go to super.
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
            return true;

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the player runs already, or waits for the answer to the resume dialog
        if (player != null || resumeDialog != null && resumeDialog.isAdded()) return;
        String url = streamUrl;
        if (url != null && !url.isEmpty()) {
            startPlayback(resumePosition, url);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The view is paused before stopPlayback releases the player and detaches it.
        if (playerView != null)
            playerView.onPause();
        stopPlayback();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_favorite) {
            // Movies whose category name contains one of these words, in any letter case, cannot
            // be favorited; the toast is shown and nothing changes.
            if (categoryName.toLowerCase().contains("xxx") || categoryName.toLowerCase().contains("porn") || categoryName.toLowerCase().contains("adult")) {
                Toast.makeText(this, strings.getCant_add_this_movie(), Toast.LENGTH_SHORT).show();
                return;
            }
            // The icon color and the isFavorite flag change right away, before the stored favorite
            // is updated; listener modes 0 and 1 tell the remove and add callbacks apart.
            if (isFavorite) {
                isFavorite = false;
                favoriteButton.setColorFilter(getResources().getColor(R.color.white));
                AppSettings.getInstance(this).setMovieFavorite(movie.getName(), false, new MovieMobileFavoriteListener(this, 0));

            } else {
                isFavorite = true;
                favoriteButton.setColorFilter(getResources().getColor(R.color.colorAccent));
                AppSettings.getInstance(this).setMovieFavorite(movie.getName(), true, new MovieMobileFavoriteListener(this, 1));
            }
            return;
        }

        if (v.getId() == R.id.exo_rewind) {
            // The pending hide task is cancelled before a new countdown starts, so each tap keeps
            // the controls on screen.
            handler.removeCallbacks(hideTask);
            startHideCountdown();
            if (player != null) {
                long currentPosition = player.getCurrentPosition();
                seekStepCount += 10;
                // A rewind within the first 10 s clamps to position 1 ms; e.g. at 7,000 ms the
                // target would be -3,000, so it seeks to 1 instead.
                if (currentPosition < (seekStepCount * 1000L))
                    player.seekTo(currentPosition - currentPosition + 1);
                else
                    player.seekTo(currentPosition - (seekStepCount * 1000L));
                seekStepCount = 0;

                handler.removeCallbacks(progressRunnable);
                handler.postDelayed(progressRunnable, 100);
            }
        } else if (v.getId() == R.id.exo_forward) {
            handler.removeCallbacks(hideTask);
            startHideCountdown();
            if (player != null) {
                long currentPosition = player.getCurrentPosition();
                seekStepCount += 10;
                // A forward past the end clamps to 10 ms before the duration; e.g. at 5,395,000 of
                // 5,400,000 ms it seeks to 5,399,990.
                if (player.getDuration() < currentPosition + (seekStepCount * 1000L))
                    player.seekTo(player.getDuration() - 10);
                else
                    player.seekTo(currentPosition + (seekStepCount * 1000L));
                seekStepCount = 0;

                handler.removeCallbacks(progressRunnable);
                handler.postDelayed(progressRunnable, 100);
            }
        } else if (v.getId() == R.id.exo_play_pause) {
            if (player != null) {
                // Toggles playWhenReady and not play/pause state directly, and swaps the icon to
                // show the action the next tap will take.
                if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                    playPauseButton.setImageResource(R.drawable.ic_play);
                } else {
                    player.setPlayWhenReady(true);
                    playPauseButton.setImageResource(R.drawable.ic_pause);
                }
            }
        } else if (v.getId() == R.id.btn_audio) {
            // The list always starts with the "Default" entry, so a size above 1 means the stream
            // has at least one real audio track.
            ArrayList<TrackInfoObj> models = buildTrackList(C.TRACK_TYPE_AUDIO);

            if (models.size() > 1)
                showTrackSelector(models, false);
            else
                Toast.makeText(getApplicationContext(), strings.getNo_audio(), Toast.LENGTH_LONG).show();

        } else if (v.getId() == R.id.btn_subtitle) {

            // When the stream has embedded text tracks they are offered; otherwise subtitles are
            // searched online by tmdbId.
            ArrayList<TrackInfoObj> models = buildTrackList(C.TRACK_TYPE_TEXT);

            if (models.size() > 1)
                showTrackSelector(models, true);
            else {
                if (tmdbId == null || tmdbId.isEmpty()) {
                    FragmentUtils.showNoSubtitlesToast(strings, getApplicationContext(), Toast.LENGTH_LONG);
                    return;
                }

                // The lookup result comes back through onJson, since this activity is set as the
                // request's listener.
                SubtitleRequest subtitleRequest = new SubtitleRequest(4, false);
                subtitleRequest.send(ScKitConfig.streamKey + tmdbId, ScKitConfig.licenseKey);
                subtitleRequest.listener = this;
            }
        } else if (v.getId() == R.id.exo_resize) {
            // Toggles between FILL and FIT only while playback is requested; while paused, taps do
            // nothing.
            if (player != null && player.getPlayWhenReady()) {
                if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL)
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                else
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            }
        } else if (v.getId() == R.id.exo_info) {
            showInfoDialog();
        } else if (v.getId() == R.id.btn_exit) {
            showExitDialog();
        } else if (v.getId() == R.id.controls_view) {
            // Tapping the controls overlay hides it right away and cancels the countdown that
            // would have hidden it later.
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(hideTask);
                controlsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts as a toggle: a tap while the dialog is attached dismisses it instead of opening a
     * second copy.
     */
    private void showInfoDialog() {
        if (infoDialog != null && infoDialog.isAdded()) {
            infoDialog.dismiss();
        } else {
            String name = movieName;
            String desc = description;
            String icon = movie.getStreamIcon();
            String res = videoResolution;
            FragmentManager supportFragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = FragmentUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
            Fragment existing = supportFragmentManager.findFragmentByTag("fragment_info");
            // A fragment left under this tag without infoDialog pointing at it is handed to the
            // removal helper, and this tap ends without opening a new dialog.
            if (existing != null) {
                com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                return;
            }

            infoDialog = InfoDialogFragment.newInstance(name, desc, icon, res, bitrateText, drmSessionId, drmScheme);

            infoDialog.show(supportFragmentManager, "fragment_info");
        }
    }

    /**
     * A tap while an exit dialog exists under the tag passes it to the removal helper and returns,
     * so the dialogs never stack.
     */
    private void showExitDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        Fragment existing = fragmentManager.findFragmentByTag("fragment_exit");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }

        exitDialog = ConfirmDialogFragment.newInstance(strings.getStop_playback(), strings.getPlayback_description(), strings.getStr_yes(), strings.getNo());

        // The answer to the stop-playback question is handled by MovieMobileDialogListener in mode
        // 0.
        exitDialog.callback = new MovieMobileDialogListener(this, 0);

        exitDialog.show(fragmentManager, "fragment_exit");
    }

    @Override
    public void onJson(JSONObject response) {
        if (response != null) {
            try {
                SubtitleModel subtitleModel = new Gson().fromJson(response.toString(), TypeToken.get(SubtitleModel.class));
                if (subtitleModel.getDataModels().isEmpty()) {
                    Toast.makeText(getApplicationContext(), strings.getNo_subtitle(), Toast.LENGTH_LONG).show();
                } else {
                    // The result list is converted by AppHelper before it feeds the language
                    // picker.
                    ArrayList<SubtitleModel.DataModel> models = AppHelper.toSubtitleList(subtitleModel.getDataModels());
                    showSubtitleSelector(models);
                }

            } catch (Exception e) {
                FragmentUtils.showNoSubtitlesToast(strings, getApplicationContext(), Toast.LENGTH_LONG);
            }
        } else {
            FragmentUtils.showNoSubtitlesToast(strings, getApplicationContext(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onJsonResult(JSONObject response) {
        if (response != null) {
            SubtitleLinkModel subtitleModel = new Gson().fromJson(response.toString(), TypeToken.get(SubtitleLinkModel.class));
            if (player != null) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setPlayer(player);
                subtitleView.setSubSource(subtitleModel.getLink());
            }
        } else {
            FragmentUtils.showNoSubtitlesToast(strings, getApplicationContext(), Toast.LENGTH_LONG);
        }
    }

    /**
     * Entry 0 is "Default", so picker position i matches subtitleModels index i - 1; both lists
     * are given to the dialog and its callback.
     */
    public final void showSubtitleSelector(ArrayList<SubtitleModel.DataModel> subtitleModels) {
        ArrayList<String> items = new ArrayList<>();
        items.add("Default");
        for (SubtitleModel.DataModel model : subtitleModels) {
            String languageCode = model.getAttributesModel().getLanguage();
            // Each result's language code is turned into a display name, so two results in the
            // same language appear as two identical entries.
            String languageName = AppUtils.getLanguageName(languageCode, true);
            items.add(languageName);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = FragmentUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
        // Uses the same "fragment_subtitle" tag as showTrackSelector, so the online and embedded
        // pickers never show at the same time.
        Fragment existing = supportFragmentManager.findFragmentByTag("fragment_subtitle");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }

        DispatchCallback listener = new DispatchCallback(this, 2, subtitleModels);

        TrackSelectFragment fragment = TrackSelectFragment.newInstance(this, items, selectedSubtitleIndex, true, listener);

        fragment.show(supportFragmentManager, "fragment_subtitle");
    }

    /**
     * Shows either the embedded subtitle picker or the audio picker; isSubtitle picks which stored
     * index starts out selected and is passed on to TrackSelectionCallback along with the track
     * list.
     */
    public final void showTrackSelector(ArrayList<TrackInfoObj> trackInfoObjs, boolean isSubtitle) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        Fragment existing = fragmentManager.findFragmentByTag("fragment_subtitle");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }
        ArrayList<String> languages = AppUtils.extractLanguages(trackInfoObjs);

        TrackSelectFragment fragment = TrackSelectFragment.newInstance(this, languages, isSubtitle ? selectedSubtitleIndex : selectedSubtitleIndexAlt, isSubtitle, new TrackSelectionCallback(this, isSubtitle, trackInfoObjs, 1));

        fragment.show(fragmentManager, "fragment_subtitle");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // User drags on the position bar map its 0–100 range to a time; e.g. progress 25 of a
        // 5,400,000 ms film gives 1,350,000 ms. Changes made by code (fromUser false) are ignored.
        if (seekBar.getId() == R.id.exo_progress) {
            if (player != null && fromUser) {
                // Progress updates are stopped while dragging, so the task does not move the thumb
                // back under the finger.
                handler.removeCallbacks(progressRunnable);
                seekBar.setProgress(progress);
                int position = (int) ((player.getDuration() * progress) / 100);

                player.seekTo(position);
                currentTimeView.setText(AppUtils.formatDuration(position, false, false));

            }
        } else if (seekBar.getId() == R.id.exo_volume_seekbar) {
            if (!fromUser) return;
            // Maps the 0–100 bar onto the stream's volume steps with integer division; e.g.
            // progress 50 with a maximum of 15 gives 7. Flags 0 means no system volume UI is
            // shown.
            int newVolume = (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * progress) / 100;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        } else if (seekBar.getId() == R.id.exo_brightness_seekbar) {
            // Changing the system brightness needs the write-settings permission; without it the
            // settings screen is opened once and the bar change is otherwise ignored.
            if (!Settings.System.canWrite(this)) {
                if (!writeSettingsRequested) {
                    writeSettingsRequested = true;
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            } else {
                // Switching to manual mode first keeps adaptive brightness from overriding the
                // value written next.
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Also sets this window's brightness as a 0–1 fraction; e.g. progress 128 gives
                // about 0.502.
                layoutParams.screenBrightness = progress / 255f;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null && seekBar.getId() == R.id.exo_progress) {
            handler.removeCallbacks(progressRunnable);

            long duration = player.getDuration();
            int position = seekBar.getProgress();
            position = AppUtils.percentOfDuration(position, duration);

            player.seekTo(position);
            currentTimeView.setText(AppUtils.formatDuration(position, false, false));
        }
    }

    /**
     * The player must be non-null. Returns a "Default" entry with indices -1 followed by one entry
     * per track of the requested type, keeping the group index and the track index within that
     * group.
     */
    public final ArrayList<TrackInfoObj> buildTrackList(int trackType) {
        final Tracks tracks = player.getCurrentTracks();
        ArrayList<TrackInfoObj> trackInfoObjs = new ArrayList<>();
        trackInfoObjs.add(new TrackInfoObj("default", trackType == C.TRACK_TYPE_AUDIO ? strings.getStringDefaultAlt() : strings.getStringDefault(), "Default", -1, -1));
        for (int groupIndex = 0; groupIndex < tracks.getGroups().size(); groupIndex++) {
            Tracks.Group group = tracks.getGroups().get(groupIndex);

            if (group.getType() != trackType)
                continue;

            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                Format trackFormat = group.getTrackFormat(trackIndex);
                String language = trackFormat.language;
                // The second argument is true only for text tracks, so language names for
                // subtitles and audio can be shown differently.
                String languageName = AppUtils.getLanguageName(language, trackType == C.TRACK_TYPE_TEXT);
                String label = trackFormat.label;
                trackInfoObjs.add(new TrackInfoObj(language, languageName, label, groupIndex, trackIndex));
            }
        }
        return trackInfoObjs;
    }

    /**
     * C.TRACK_TYPE_TEXT, sub
     * C.TRACK_TYPE_AUDIO, audio
     */
    public final void applyTrackSelection(TrackInfoObj trackInfo, int trackType) {
        if (trackInfo == null) {
            if (trackType == C.TRACK_TYPE_TEXT)
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(trackType, true).build());
            else
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(trackType).build());

        } else {
            final Tracks tracks = player.getCurrentTracks();
            TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
            // Choosing a real subtitle track has to re-enable the text type, which the null branch
            // or the startup settings may have disabled.
            if (trackType == C.TRACK_TYPE_TEXT)
                builder.setTrackTypeDisabled(trackType, false);

            // getTrackIndex() picks the group and getFormatIndex() picks the track inside it. The
            // override is only added if that group has the requested type, and it replaces any
            // earlier override of that type.
            Tracks.Group group = tracks.getGroups().get(trackInfo.getTrackIndex());
            if (group.getType() == trackType) {
                builder.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), trackInfo.getFormatIndex()));
            }
            player.setTrackSelectionParameters(builder.build());
        }
    }
}
