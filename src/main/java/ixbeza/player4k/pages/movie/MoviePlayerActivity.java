package ixbeza.player4k.pages.movie;

import handlers.ResumeDialogCallback;

import app.livetv.ui.TrackSelectionCallback;
import app.movie.player.ActivityKeyListener;
import app.movie.player.MoviePlayerCallback;
import app.movie.player.MoviePlayerClockTicker;
import app.movie.player.PlaybackStateListener;
import app.movie.player.PlayerDialogCallback;
import app.movie.player.PlayerListener;
import app.loader.SubtitleLinkResponseListener;
import app.loader.SubtitleResponseListener;
import app.player.ui.ClickDispatcher;
import app.player.ui.ConfirmDialogFragment;
import app.player.ui.DispatchCallback;
import app.player.ui.FragmentUtils;
import app.player.ui.InfoDialogFragment;
import app.player.ui.TrackSelectFragment;
import app.ui.browse.ProgressUpdateTask;
import app.util.AppUtils;
import app.util.PlayerFactory;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import androidx.media3.ui.CaptionStyleCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

import requests.SubtitleRequest;

import ixbeza.player4k.R;
import ixbeza.player4k.base.PipPlayerActivity;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SubtitleLinkModel;
import ixbeza.player4k.models.SubtitleModel;
import ixbeza.player4k.models.TrackInfoObj;

/**
 * The movie player on TV, with MovieMobilePlayerActivity's playback core: the URL built from the
 * server and the movie (extras name, stream_id, description, category_name, tmdb_id), the saved
 * position offered for resuming and saved on stop, retries on errors (PlaybackStateListener).
 * Driven by the remote: the controls hide after 10 s and any key brings them back, left / right on
 * the play button seek by 30 s, back hides the controls, then asks whether to stop. The aspect
 * ratio is picked from a list and shown for 2 s.
 */
public class MoviePlayerActivity extends PipPlayerActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, SubtitleResponseListener, SubtitleLinkResponseListener {

    public static final int DEFAULT_ID = 0;

    public MovieModel movie;
    public String tmdbId = "", movieName = "", categoryName = "", description = "", streamId = "", streamUrl = "";
    public long resumePosition = 0;

    public TextView titleText, positionText, durationText, loadingText, ratioLabel;
    public View loadingView;
    public SeekBar progressBar;
    public ImageButton playPauseButton;

    public int controlsCountdown, ratioLabelCountdown, aspectRatioIndex = 1;
    public int selectedSubtitleIndex = 0, selectedAudioIndex = 0;

    // Filled by PlayerListener for the info dialog.
    public String resolution = "1920x1080", bitrate = "", mimeType = "", drmScheme = "";

    public ConfirmDialogFragment resumeDialog, exitDialog;
    public InfoDialogFragment infoDialog;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final MoviePlayerClockTicker hideRunnable = new MoviePlayerClockTicker(this, 0);
    public MoviePlayerClockTicker ratioLabelTicker = new MoviePlayerClockTicker(this, 1);
    public final ProgressUpdateTask progressRunnable = new ProgressUpdateTask(3, this);

    public final void scheduleHide() {
        this.controlsCountdown = 10;
        this.handler.removeCallbacks(this.hideRunnable);
        this.hideRunnable.run();
    }

    // Shown: the play button takes the focus and the countdown starts; hidden: it stops.
    public final void setControlsVisible(boolean visible) {
        if (visible) {
            this.controlsLayout.setVisibility(View.VISIBLE);
            this.playPauseButton.requestFocus();
            scheduleHide();
        } else {
            this.handler.removeCallbacks(this.hideRunnable);
            this.controlsLayout.setVisibility(View.GONE);
        }
    }

    public final void seekForward(int seconds) {
        if (this.player != null) {
            long position = this.player.getCurrentPosition() + seconds * 1000L;
            if (this.player.getDuration() > 0 && position > this.player.getDuration()) {
                position = this.player.getDuration() - 10;
            }
            this.player.seekTo(position);
            this.handler.removeCallbacks(this.progressRunnable);
            this.handler.postDelayed(this.progressRunnable, 100L);
        }
        scheduleHide();
    }

    public final void seekBackward(int seconds) {
        if (this.player != null) {
            long position = this.player.getCurrentPosition() - seconds * 1000L;
            this.player.seekTo(position < 1 ? 1L : position);
            this.handler.removeCallbacks(this.progressRunnable);
            this.handler.postDelayed(this.progressRunnable, 100L);
        }
        scheduleHide();
    }

    public final void startPlayback(long position, String url) {
        if (this.player != null) {
            this.player.release();
        }
        this.loadingView.setVisibility(View.VISIBLE);
        this.loadingText.setVisibility(View.VISIBLE);
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(Uri.parse(url))
                .setMediaMetadata(new MediaMetadata.Builder().setTitle("title").build())
                .setMimeType(Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(url))))
                .build();
        TrackSelectionParameters trackSelectionParameters = this.appSettings.isSubtitleEnabled()
                ? new TrackSelectionParameters.Builder(this).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).setPreferredTextLanguage(this.appSettings.getSubtitleLanguage()).build()
                : new TrackSelectionParameters.Builder(this).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build();
        DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        drmProvider.setDrmHttpDataSourceFactory(PlayerFactory.createHttpDataSourceFactory(this, this.appSettings.getUserAgent()));
        DataSource.Factory dataSourceFactory = PlayerFactory.createDataSourceFactory(this, this.appSettings.getUserAgent());
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this);
        mediaSourceFactory.setDataSourceFactory(dataSourceFactory);
        mediaSourceFactory.setDrmSessionManagerProvider(drmProvider);
        this.player = new ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory)
                .setRenderersFactory(PlayerFactory.createRenderersFactory(this, true)).build();
        this.player.setTrackSelectionParameters(trackSelectionParameters);
        this.player.addListener(new PlaybackStateListener(this));
        this.player.addAnalyticsListener(new PlayerListener(this));
        this.player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        this.player.setPlayWhenReady(true);
        this.playerView.setPlayer(this.player);
        this.player.setMediaItem(mediaItem);
        this.player.prepare();
        this.player.play();
        if (position > 0) {
            this.player.seekTo(position);
        }
        this.playPauseButton.setImageResource(R.drawable.ic_pause);
        this.handler.removeCallbacks(this.progressRunnable);
        this.handler.postDelayed(this.progressRunnable, 100L);
    }

    // Saves the position (more than 2 min in and more than 60 s before the end, else clears it),
    // then lets the player go.
    public final void releasePlayer() {
        if (this.player == null) {
            return;
        }
        long position = this.player.getCurrentPosition();
        long duration = this.player.getDuration();
        if (position > 2 * 60 * 1000L && position + 60 * 1000L < duration) {
            this.resumePosition = position;
            AppSettings.getInstance(this).saveWatchProgress(this.movie.getStream_id(), this.tmdbId, true, position, (int) ((position * 100) / duration), new MoviePlayerCallback(this, 1));
        } else {
            AppSettings.getInstance(this).saveWatchProgress(this.movie.getStream_id(), this.tmdbId, false, 0, 0, new MoviePlayerCallback(this, 1));
        }
        this.handler.removeCallbacks(this.progressRunnable);
        this.player.stop();
        this.player.release();
        this.player = null;
        this.playerView.setPlayer(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_player);
        AppUtils.setupFullscreenWindow(this);

        this.aspectRatioLayout = findViewById(R.id.movie_video_frame);
        this.playerView = findViewById(R.id.movie_player_view);
        this.playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        this.playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.parseColor(this.appSettings.getSubtitleTextColor()), Color.parseColor(this.appSettings.getSubtitleBackgroundColor()), Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null));
        this.playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_PT, this.appSettings.getSubtitleSize());
        this.subtitleView = findViewById(R.id.movie_subtitle_view);
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, this.appSettings.getSubtitleSize());
        this.subtitleView.setBackgroundColor(Color.parseColor(this.appSettings.getSubtitleBackgroundColor()));
        this.subtitleView.setTextColor(Color.parseColor(this.appSettings.getSubtitleTextColor()));

        this.loadingView = findViewById(R.id.movie_loading);
        this.loadingText = findViewById(R.id.movie_loading_text);
        this.ratioLabel = findViewById(R.id.movie_ratio_label);
        this.controlsLayout = findViewById(R.id.movie_controls);
        this.titleText = findViewById(R.id.movie_title_text);
        this.positionText = findViewById(R.id.movie_position_text);
        this.durationText = findViewById(R.id.movie_duration_text);
        this.progressBar = findViewById(R.id.movie_progress);
        this.progressBar.setMax(100);
        this.progressBar.setOnSeekBarChangeListener(this);
        this.playPauseButton = findViewById(R.id.movie_btn_play);
        this.playPauseButton.setOnKeyListener(new ActivityKeyListener(this, 0));
        int[] buttons = {R.id.movie_btn_play, R.id.movie_btn_rewind, R.id.movie_btn_forward, R.id.movie_btn_audio, R.id.movie_btn_subtitle, R.id.movie_btn_info, R.id.movie_btn_ratio};
        for (int button : buttons) {
            findViewById(button).setOnClickListener(this);
        }
        findViewById(R.id.movie_btn_pip).setOnClickListener(new ClickDispatcher(8, this));

        this.description = getIntent().getStringExtra("description");
        this.movieName = getIntent().getStringExtra("name");
        this.tmdbId = getIntent().getStringExtra("tmdb_id");
        this.categoryName = getIntent().getStringExtra("category_name");
        this.streamId = getIntent().getStringExtra("stream_id");
        if (this.appSettings.isM3uMode() || this.streamId == null || this.streamId.isEmpty()) {
            this.movie = AppSettings.getInstance(this).getMovieByName(this.movieName);
        } else {
            this.movie = AppSettings.getInstance(this).getMovieById(this.streamId);
        }
        this.titleText.setText(this.movieName);
        if (this.appSettings.isM3uMode()) {
            this.streamUrl = this.movie.getUrl();
        } else {
            this.streamUrl = AppHelper.buildMovieUrl(this.appSettings.getServerUrl(), this.appSettings.getUsername(), this.appSettings.getPassword(), this.movie.getStream_id(), this.movie.getExtension());
        }

        this.resumePosition = this.movie.getTime();
        if (this.resumePosition == 0) {
            setControlsVisible(true);
            startPlayback(0, this.streamUrl);
            return;
        }
        setControlsVisible(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag("fragment_resume");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(fragmentManager.beginTransaction(), existing, null, false);
            return;
        }
        this.resumeDialog = ConfirmDialogFragment.newInstance(this.strings.getResume(), this.strings.getResume_plyaback_from_ast_position(), this.strings.getStr_yes(), this.strings.getNo());
        this.resumeDialog.callback = new ResumeDialogCallback(this, 10, this.streamUrl);
        this.resumeDialog.show(fragmentManager, "fragment_resume");
    }

    @Override
    public void onResume() {
        super.onResume();
        // not while the player runs already, or waits for the answer to the resume dialog
        if (this.player == null && !(this.resumeDialog != null && this.resumeDialog.isAdded()) && this.streamUrl != null && !this.streamUrl.isEmpty()) {
            startPlayback(this.resumePosition, this.streamUrl);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.playerView != null) {
            this.playerView.onPause();
        }
        releasePlayer();
        this.handler.removeCallbacks(this.hideRunnable);
    }

    // Back hides the controls when shown, else asks whether to stop; with the controls hidden the
    // first other key only brings them back.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean controlsShown = this.controlsLayout.getVisibility() == View.VISIBLE;
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (controlsShown) {
                    setControlsVisible(false);
                } else {
                    showExitDialog();
                }
                return true;
            }
            if (!controlsShown) {
                setControlsVisible(true);
                return true;
            }
            scheduleHide();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void showExitDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag("fragment_exit");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(fragmentManager.beginTransaction(), existing, null, false);
            return;
        }
        this.exitDialog = ConfirmDialogFragment.newInstance(this.strings.getStop_playback(), this.strings.getPlayback_description(), this.strings.getStr_yes(), this.strings.getNo());
        this.exitDialog.callback = new PlayerDialogCallback(this, 0);
        this.exitDialog.show(fragmentManager, "fragment_exit");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.movie_btn_play) {
            if (this.player != null) {
                this.player.setPlayWhenReady(!this.player.getPlayWhenReady());
                this.playPauseButton.setImageResource(this.player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
            }
        } else if (id == R.id.movie_btn_rewind) {
            seekBackward(10);
        } else if (id == R.id.movie_btn_forward) {
            seekForward(10);
        } else if (id == R.id.movie_btn_audio) {
            ArrayList<TrackInfoObj> tracks = buildTrackList(C.TRACK_TYPE_AUDIO);
            if (tracks.size() > 1) {
                showTrackSelector(tracks, false);
            } else {
                Toast.makeText(getApplicationContext(), this.strings.getNo_audio(), Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.movie_btn_subtitle) {
            ArrayList<TrackInfoObj> tracks = buildTrackList(C.TRACK_TYPE_TEXT);
            if (tracks.size() > 1) {
                showTrackSelector(tracks, true);
            } else if (this.tmdbId == null || this.tmdbId.isEmpty()) {
                FragmentUtils.showNoSubtitlesToast(this.strings, getApplicationContext(), Toast.LENGTH_LONG);
            } else {
                SubtitleRequest subtitleRequest = new SubtitleRequest(4, false);
                subtitleRequest.send(ScKitConfig.streamKey + this.tmdbId, ScKitConfig.licenseKey);
                subtitleRequest.listener = this;
            }
        } else if (id == R.id.movie_btn_info) {
            if (this.infoDialog != null && this.infoDialog.isAdded()) {
                this.infoDialog.dismiss();
            } else {
                this.infoDialog = InfoDialogFragment.newInstance(this.movieName, this.description, this.movie.getStreamIcon(), this.resolution, this.bitrate, this.mimeType, this.drmScheme);
                this.infoDialog.show(getSupportFragmentManager(), "fragment_info");
            }
        } else if (id == R.id.movie_btn_ratio) {
            TrackSelectFragment.newInstance(this, AppUtils.getAspectRatios(this.strings.getFill(), this.strings.getStringDefaultAlt()), this.aspectRatioIndex, false, new MoviePlayerCallback(this, 0)).show(getSupportFragmentManager(), "fragment_ratio");
        }
    }

    public final void showTrackSelector(ArrayList<TrackInfoObj> tracks, boolean isSubtitle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag("fragment_subtitle");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(fragmentManager.beginTransaction(), existing, null, false);
            return;
        }
        TrackSelectFragment.newInstance(this, AppUtils.extractLanguages(tracks), isSubtitle ? this.selectedSubtitleIndex : this.selectedAudioIndex, isSubtitle, new TrackSelectionCallback(this, isSubtitle, tracks, 2)).show(fragmentManager, "fragment_subtitle");
    }

    public final void showSubtitleSelector(ArrayList<SubtitleModel.DataModel> subtitleModels) {
        ArrayList<String> items = new ArrayList<>();
        items.add("Default");
        for (SubtitleModel.DataModel model : subtitleModels) {
            items.add(AppUtils.getLanguageName(model.getAttributesModel().getLanguage(), true));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag("fragment_subtitle");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(fragmentManager.beginTransaction(), existing, null, false);
            return;
        }
        TrackSelectFragment.newInstance(this, items, this.selectedSubtitleIndex, true, new DispatchCallback(this, 3, subtitleModels)).show(fragmentManager, "fragment_subtitle");
    }

    @Override
    public void onJson(JSONObject response) {
        if (response == null) {
            FragmentUtils.showNoSubtitlesToast(this.strings, getApplicationContext(), Toast.LENGTH_LONG);
            return;
        }
        try {
            SubtitleModel subtitleModel = new Gson().fromJson(response.toString(), TypeToken.get(SubtitleModel.class));
            if (subtitleModel.getDataModels().isEmpty()) {
                Toast.makeText(getApplicationContext(), this.strings.getNo_subtitle(), Toast.LENGTH_LONG).show();
            } else {
                showSubtitleSelector(AppHelper.toSubtitleList(subtitleModel.getDataModels()));
            }
        } catch (Exception e) {
            FragmentUtils.showNoSubtitlesToast(this.strings, getApplicationContext(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onJsonResult(JSONObject response) {
        if (response == null) {
            FragmentUtils.showNoSubtitlesToast(this.strings, getApplicationContext(), Toast.LENGTH_LONG);
            return;
        }
        SubtitleLinkModel subtitleLinkModel = new Gson().fromJson(response.toString(), TypeToken.get(SubtitleLinkModel.class));
        if (this.player != null) {
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setPlayer(this.player);
            this.subtitleView.setSubSource(subtitleLinkModel.getLink());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.player != null && fromUser) {
            this.handler.removeCallbacks(this.progressRunnable);
            long position = AppUtils.percentOfDuration(progress, this.player.getDuration());
            this.player.seekTo(position);
            this.positionText.setText(AppUtils.formatDuration(position, false, false));
            this.handler.postDelayed(this.progressRunnable, 1000L);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final ArrayList<TrackInfoObj> buildTrackList(int trackType) {
        Tracks tracks = this.player.getCurrentTracks();
        ArrayList<TrackInfoObj> result = new ArrayList<>();
        result.add(new TrackInfoObj("default", trackType == C.TRACK_TYPE_AUDIO ? this.strings.getStringDefaultAlt() : this.strings.getStringDefault(), "Default", -1, -1));
        for (int i = 0; i < tracks.getGroups().size(); i++) {
            Tracks.Group group = tracks.getGroups().get(i);
            if (group.getType() != trackType) {
                continue;
            }
            for (int j = 0; j < group.length; j++) {
                Format format = group.getTrackFormat(j);
                result.add(new TrackInfoObj(format.language, AppUtils.getLanguageName(format.language, trackType == C.TRACK_TYPE_TEXT), format.label, i, j));
            }
        }
        return result;
    }

    // Track type C.TRACK_TYPE_TEXT subtitles, C.TRACK_TYPE_AUDIO audio; no track: subtitles off, audio back to the default.
    public final void applyTrackSelection(TrackInfoObj trackInfo, int trackType) {
        if (trackInfo == null) {
            if (trackType == C.TRACK_TYPE_TEXT) {
                this.player.setTrackSelectionParameters(this.player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(trackType, true).build());
            } else {
                this.player.setTrackSelectionParameters(this.player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(trackType).build());
            }
            return;
        }
        TrackSelectionParameters.Builder builder = this.player.getTrackSelectionParameters().buildUpon();
        if (trackType == C.TRACK_TYPE_TEXT) {
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
        }
        Tracks.Group group = this.player.getCurrentTracks().getGroups().get(trackInfo.getTrackIndex());
        if (group.getType() == trackType) {
            builder.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), trackInfo.getFormatIndex()));
        }
        this.player.setTrackSelectionParameters(builder.build());
    }
}
