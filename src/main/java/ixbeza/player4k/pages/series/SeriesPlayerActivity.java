package ixbeza.player4k.pages.series;

import app.livetv.ui.TrackSelectionCallback;
import app.movie.player.ActivityKeyListener;
import app.player.ui.ClickDispatcher;
import app.player.ui.ConfirmDialogFragment;
import app.player.ui.DispatchCallback;
import app.player.ui.FragmentUtils;
import app.player.ui.InfoDialogFragment;
import app.player.ui.ItemClickHandler;
import app.player.ui.PlayEndDialogFragment;
import app.player.ui.TrackSelectFragment;
import app.tv.catalog.SeriesEpisodeAdapter;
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
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.loader.SubtitleLinkResponseListener;
import app.loader.SubtitleResponseListener;
import ixbeza.player4k.R;
import ixbeza.player4k.base.PipPlayerActivity;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.ResumeModel;
import ixbeza.player4k.models.Season;
import ixbeza.player4k.models.SubtitleLinkModel;
import ixbeza.player4k.models.SubtitleModel;
import ixbeza.player4k.models.TrackInfoObj;

import requests.SubtitleRequest;

/**
 * The series player on TV. It plays the season's episodes (the list SeriesDetailFragment stored
 * under episode_models, or in M3U mode the stored episodes of that season) from the one at extra
 * "position", with SeriesMobilePlayerActivity's playback core: the URL built from the server and
 * the episode, resume points keyed by series, season and episode title, the next episode at the
 * end, retries on errors. Driven by the remote: the controls hide after 10 s and any key brings
 * them back, left / right on the play button seek by 30 s, back hides what is shown, then asks
 * whether to stop.
 */
public class SeriesPlayerActivity extends PipPlayerActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Player.Listener, SubtitleResponseListener, SubtitleLinkResponseListener {


    public SeekBar seekBar;
    public SeekBar brightnessBar;
    public ImageButton playPauseButton;
    public TextView titleText;
    public TextView currentTimeText;
    public TextView durationText;
    public RecyclerView episodeList;
    public SeriesEpisodeAdapter episodeAdapter;

    public int controlsHideSeconds;
    public int brightnessHideSeconds;
    public int seasonPosition;
    public int episodeIndex;
    public int selectedSubtitleIndex = 0;
    public int selectedAudioIndex = 0;
    public int pendingSeekCount = 0;
    public long resumePosition = 0L;

    public String streamUrl;
    public String resumeKey;
    public String episodeTitle;
    public String seriesName;
    public String seasonName;
    public String tmdbId = "";
    public String streamId = "";
    public List episodes;

    // Filled by SeriesPlayerMediaListener for the info dialog.
    public String resolution = "1920x1080";
    public String bitrateText = "";
    public String castText = "";
    public String drmScheme = "";

    public ConfirmDialogFragment resumeDialog;
    public ConfirmDialogFragment exitDialog;
    public InfoDialogFragment infoDialog;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SeriesPlayerHideRunnable hideRunnable = new SeriesPlayerHideRunnable(this, 0);
    public final SeriesPlayerHideRunnable brightnessHideRunnable = new SeriesPlayerHideRunnable(this, 1);
    // Moves the seek bar and the clocks once a second while there is a player.
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            long duration = player.getDuration();
            long position = player.getCurrentPosition();
            currentTimeText.setText(AppUtils.formatDuration(position, false, false));
            durationText.setText(AppUtils.formatDuration(duration, false, false));
            seekBar.setProgress(AppUtils.percentage(position, duration));
            handler.postDelayed(this, 1000L);
        }
    };

    public final void startHideTimer() {
        this.controlsHideSeconds = 10;
        this.handler.removeCallbacks(this.hideRunnable);
        this.hideRunnable.run();
    }

    public final void startBrightnessTimer() {
        this.brightnessHideSeconds = 5;
        this.handler.removeCallbacks(this.brightnessHideRunnable);
        this.brightnessHideRunnable.run();
    }

    // Shown: the play button takes the focus and the hide countdown starts; hidden: it stops.
    public final void setControlsVisible(boolean visible) {
        if (visible) {
            this.controlsLayout.setVisibility(View.VISIBLE);
            this.playPauseButton.requestFocus();
            startHideTimer();
        } else {
            this.handler.removeCallbacks(this.hideRunnable);
            this.episodeList.setVisibility(View.GONE);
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
        startHideTimer();
    }

    public final void seekBackward(int seconds) {
        if (this.player != null) {
            long position = this.player.getCurrentPosition() - seconds * 1000L;
            this.player.seekTo(position < 1 ? 1L : position);
            this.handler.removeCallbacks(this.progressRunnable);
            this.handler.postDelayed(this.progressRunnable, 100L);
        }
        startHideTimer();
    }

    public final ArrayList<TrackInfoObj> buildTrackList(int trackType) {
        Tracks tracks = this.player.getCurrentTracks();
        ArrayList<TrackInfoObj> result = new ArrayList<>();
        String defaultItemName = trackType == C.TRACK_TYPE_AUDIO ? this.strings.getStringDefaultAlt() : this.strings.getStringDefault();
        result.add(new TrackInfoObj("default", defaultItemName, "Default", -1, -1));
        for (int i = 0; i < tracks.getGroups().size(); i++) {
            Tracks.Group group = tracks.getGroups().get(i);
            if (group.getType() == trackType) {
                for (int j = 0; j < group.length; j++) {
                    Format format = group.getTrackFormat(j);
                    result.add(new TrackInfoObj(format.language, AppUtils.getLanguageName(format.language, trackType == C.TRACK_TYPE_TEXT), format.label, i, j));
                }
            }
        }
        return result;
    }

    public final void showSubtitleDialog(ArrayList<SubtitleModel.DataModel> subtitleData) {
        ArrayList<String> languages = new ArrayList<>();
        languages.add("Default");
        for (SubtitleModel.DataModel data : subtitleData) {
            languages.add(AppUtils.getLanguageName(data.getAttributesModel().getLanguage(), true));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        Fragment existing = fragmentManager.findFragmentByTag("fragment_subtitle");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }
        TrackSelectFragment.newInstance(this, languages, this.selectedSubtitleIndex, true, new DispatchCallback(this, 13, subtitleData)).show(fragmentManager, "fragment_subtitle");
    }

    public final void showTrackDialog(ArrayList<TrackInfoObj> trackList, boolean isSubtitle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        Fragment existing = fragmentManager.findFragmentByTag("fragment_subtitle");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }
        TrackSelectFragment.newInstance(this, AppUtils.extractLanguages(trackList), isSubtitle ? this.selectedSubtitleIndex : this.selectedAudioIndex, isSubtitle, new TrackSelectionCallback(this, isSubtitle, trackList, 4)).show(fragmentManager, "fragment_subtitle");
    }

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

    public final void playEpisode(int episodeIndex) {
        this.seekBar.setProgress(0);
        EpisodeModel episode = (EpisodeModel) this.episodes.get(episodeIndex);
        this.episodeTitle = episode.getTitle();
        this.resumeKey = this.seriesName + this.seasonName + this.episodeTitle;
        this.titleText.setText(this.episodeTitle);
        int previous = this.episodeAdapter.selectedPosition;
        this.episodeAdapter.selectedPosition = episodeIndex;
        this.episodeAdapter.notifyItemChanged(previous);
        this.episodeAdapter.notifyItemChanged(episodeIndex);
        if (this.appSettings.isM3uMode()) {
            this.streamUrl = episode.getUrl();
        } else {
            this.streamUrl = AppHelper.buildSeriesUrl(this.appSettings.getServerUrl(), this.appSettings.getUsername(), this.appSettings.getPassword(), episode.getId(), episode.getContainer_extension());
        }
        this.resumePosition = findResumePosition(this.resumeKey);
        if (this.resumePosition != 0) {
            setControlsVisible(false);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment existing = fragmentManager.findFragmentByTag("fragment_resume");
            if (existing != null) {
                com.google.android.material.datepicker.CommonHelpers.removeFragment(fragmentManager.beginTransaction(), existing, null, false);
                return;
            }
            this.resumeDialog = ConfirmDialogFragment.newInstance(this.strings.getResume(), this.strings.getResume_plyaback_from_ast_position(), this.strings.getStr_yes(), this.strings.getNo());
            this.resumeDialog.callback = new SeriesPlayerCallbacks(this, 0);
            this.resumeDialog.show(fragmentManager, "fragment_resume");
            return;
        }
        setControlsVisible(true);
        startPlayback(0L, this.streamUrl);
    }

    public final long findResumePosition(String resumeKey) {
        for (Object item : this.appSettings.getResumeList()) {
            if (((ResumeModel) item).getName().equalsIgnoreCase(resumeKey)) {
                return ((ResumeModel) item).getLast_position();
            }
        }
        return 0L;
    }

    public final void saveResumeAndRelease() {
        if (this.player != null) {
            List resumeList = this.appSettings.getResumeList();
            Iterator iterator = resumeList.iterator();
            while (iterator.hasNext()) {
                if (((ResumeModel) iterator.next()).getName().equals(this.resumeKey)) {
                    iterator.remove();
                }
            }
            // Only positions past two minutes and more than ten seconds before the end are remembered
            long position = this.player.getCurrentPosition();
            if (position > 120000 && position + 10000 < this.player.getDuration()) {
                ResumeModel resumeModel = new ResumeModel();
                resumeModel.setStream_id(this.streamId);
                resumeModel.setName(this.resumeKey);
                resumeModel.setLast_position(position);
                resumeModel.setPro((int) ((position * 100) / this.player.getDuration()));
                resumeList.add(0, resumeModel);
                this.resumePosition = position;
            }
            this.appSettings.setResumeList(resumeList);
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    public final void showExitDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag("fragment_exit");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(fragmentManager.beginTransaction(), existing, null, false);
            return;
        }
        this.exitDialog = ConfirmDialogFragment.newInstance(this.strings.getStop_playback(), this.strings.getPlayback_description(), this.strings.getStr_yes(), this.strings.getNo());
        this.exitDialog.callback = new SeriesPlayerCallbacks(this, 1);
        this.exitDialog.show(fragmentManager, "fragment_exit");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.series_btn_play) {
            if (this.player != null) {
                if (this.player.getPlayWhenReady()) {
                    this.player.setPlayWhenReady(false);
                    this.playPauseButton.setImageResource(R.drawable.ic_play);
                } else {
                    this.player.setPlayWhenReady(true);
                    this.playPauseButton.setImageResource(R.drawable.ic_pause);
                }
            }
        } else if (id == R.id.series_btn_audio) {
            ArrayList<TrackInfoObj> tracks = buildTrackList(C.TRACK_TYPE_AUDIO);
            if (tracks.size() > 1) {
                showTrackDialog(tracks, false);
            } else {
                Toast.makeText(getApplicationContext(), this.strings.getNo_audio(), Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.series_btn_subtitle) {
            ArrayList<TrackInfoObj> tracks = buildTrackList(C.TRACK_TYPE_TEXT);
            if (tracks.size() > 1) {
                showTrackDialog(tracks, true);
            } else if (this.tmdbId == null || this.tmdbId.isEmpty()) {
                FragmentUtils.showNoSubtitlesToast(this.strings, getApplicationContext(), Toast.LENGTH_LONG);
            } else {
                EpisodeModel episode = (EpisodeModel) this.episodes.get(this.episodeIndex);
                SubtitleRequest subtitleRequest = new SubtitleRequest(4, false);
                subtitleRequest.send(ScKitConfig.mediaKey + this.tmdbId + "&season_number=" + episode.getSeason() + "&episode_number=" + episode.getEpisode_num(), ScKitConfig.licenseKey);
                subtitleRequest.listener = this;
            }
        } else if (id == R.id.series_btn_info) {
            if (this.infoDialog == null || !this.infoDialog.isAdded()) {
                EpisodeModel episode = (EpisodeModel) this.episodes.get(this.episodeIndex);
                String posterUrl = this.appSettings.isM3uMode() || episode.getInfo() == null ? episode.getStream_icon() : episode.getInfo().getMovie_image();
                String plot = episode.getInfo() != null ? episode.getInfo().getPlot() : "";
                this.infoDialog = InfoDialogFragment.newInstance(this.episodeTitle, plot, posterUrl, this.resolution, this.bitrateText, this.castText, this.drmScheme);
                this.infoDialog.show(getSupportFragmentManager(), "fragment_info");
            } else {
                this.infoDialog.dismiss();
            }
        } else if (id == R.id.series_btn_brightness) {
            setControlsVisible(false);
            this.brightnessBar.setVisibility(View.VISIBLE);
            this.brightnessBar.requestFocus();
            startBrightnessTimer();
        } else if (id == R.id.series_btn_resize) {
            if (this.player != null && this.player.getPlayWhenReady()) {
                this.playerView.setResizeMode(this.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL ? AspectRatioFrameLayout.RESIZE_MODE_FIT : AspectRatioFrameLayout.RESIZE_MODE_FILL);
            }
        } else if (id == R.id.series_btn_episodes) {
            this.episodeList.setVisibility(this.episodeList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            this.episodeList.scrollToPosition(this.episodeIndex);
        }
    }

    @Override
    public final void onJson(JSONObject response) {
        if (response != null) {
            try {
                SubtitleModel subtitleModel = new Gson().fromJson(response.toString(), TypeToken.get(SubtitleModel.class));
                if (!subtitleModel.getDataModels().isEmpty()) {
                    showSubtitleDialog(AppHelper.toSubtitleList(subtitleModel.getDataModels()));
                } else {
                    Toast.makeText(getApplicationContext(), this.strings.getNo_subtitle(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                FragmentUtils.showNoSubtitlesToast(this.strings, getApplicationContext(), Toast.LENGTH_LONG);
            }
        } else {
            FragmentUtils.showNoSubtitlesToast(this.strings, getApplicationContext(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public final void onJsonResult(JSONObject response) {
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.series_player);
        AppUtils.setupFullscreenWindow(this);
        this.aspectRatioLayout = findViewById(R.id.series_video_frame);
        this.playerView = findViewById(R.id.series_player_view);
        this.playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        this.playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.parseColor(this.appSettings.getSubtitleTextColor()), Color.parseColor(this.appSettings.getSubtitleBackgroundColor()), Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null));
        this.playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_PT, this.appSettings.getSubtitleSize());
        this.subtitleView = findViewById(R.id.series_subtitle_view);
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, this.appSettings.getSubtitleSize());
        this.subtitleView.setBackgroundColor(Color.parseColor(this.appSettings.getSubtitleBackgroundColor()));
        this.subtitleView.setTextColor(Color.parseColor(this.appSettings.getSubtitleTextColor()));
        this.controlsLayout = findViewById(R.id.series_controls);
        this.titleText = findViewById(R.id.series_title_text);
        this.currentTimeText = findViewById(R.id.series_current_time);
        this.durationText = findViewById(R.id.series_duration_time);
        this.seekBar = findViewById(R.id.series_seek_bar);
        this.seekBar.setMax(100);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.playPauseButton = findViewById(R.id.series_btn_play);
        this.playPauseButton.setOnKeyListener(new ActivityKeyListener(this, 2));
        int[] buttons = {R.id.series_btn_play, R.id.series_btn_audio, R.id.series_btn_subtitle, R.id.series_btn_info, R.id.series_btn_brightness, R.id.series_btn_resize, R.id.series_btn_episodes};
        for (int button : buttons) {
            findViewById(button).setOnClickListener(this);
        }
        findViewById(R.id.series_btn_pip).setOnClickListener(new ClickDispatcher(12, this));
        this.brightnessBar = findViewById(R.id.series_brightness_bar);
        this.brightnessBar.setMax(255);
        float brightness = getWindow().getAttributes().screenBrightness;
        this.brightnessBar.setProgress(brightness < 0 ? 128 : (int) (brightness * 255));
        this.brightnessBar.setOnSeekBarChangeListener(this);

        this.streamId = getIntent().getStringExtra("stream_id");
        this.episodeIndex = getIntent().getIntExtra("position", 0);
        this.seasonPosition = getIntent().getIntExtra("season_pos", 0);
        this.seriesName = getIntent().getStringExtra("series_name");
        this.seasonName = getIntent().getStringExtra("season_name");
        this.tmdbId = getIntent().getStringExtra("tmdb_id");
        if (this.appSettings.isM3uMode()) {
            RealmQuery<EpisodeModel> query = ((Realm) AppSettings.getInstance(this).store).where(EpisodeModel.class);
            query.equalTo("series_name", this.seriesName);
            query.equalTo("season_name", this.seasonName);
            this.episodes = new ArrayList(query.findAll());
            if (this.episodes.isEmpty()) {
                this.episodes = ((Season) AppSettings.getInstance(this).getSeasons(this.seriesName).get(0)).getEpisodeModels();
            }
        } else {
            this.episodes = this.appSettings.getEpisodes();
        }

        // The season's episodes as cards; the playing one is marked. Episodes shows or hides them.
        this.episodeList = findViewById(R.id.series_episode_list);
        this.episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.episodeList.setVisibility(View.GONE);
        SeriesEpisodeAdapter adapter = new SeriesEpisodeAdapter(0);
        adapter.context = this;
        adapter.episodes = this.episodes;
        adapter.seasonNumber = this.seasonPosition;
        adapter.selectedPosition = this.episodeIndex;
        adapter.itemListener = new ItemClickHandler(11, this);
        this.episodeAdapter = adapter;
        this.episodeList.setAdapter(adapter);

        playEpisode(this.episodeIndex);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        if (seekBar == this.seekBar) {
            if (this.player != null && fromUser) {
                this.handler.removeCallbacks(this.progressRunnable);
                long position = AppUtils.percentOfDuration(value, this.player.getDuration());
                this.player.seekTo(position);
                this.currentTimeText.setText(AppUtils.formatDuration(position, false, false));
                this.handler.postDelayed(this.progressRunnable, 1000L);
            }
        } else if (seekBar == this.brightnessBar) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = value / 255.0F;
            window.setAttributes(layoutParams);
            startBrightnessTimer();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    // Back hides the brightness bar or the controls when shown, else asks whether to stop; with
    // nothing shown, the first other key only brings the controls back.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean brightnessShown = this.brightnessBar.getVisibility() == View.VISIBLE;
            boolean controlsShown = this.controlsLayout.getVisibility() == View.VISIBLE;
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (brightnessShown) {
                    this.handler.removeCallbacks(this.brightnessHideRunnable);
                    this.brightnessBar.setVisibility(View.GONE);
                } else if (controlsShown) {
                    setControlsVisible(false);
                } else {
                    showExitDialog();
                }
                return true;
            }
            if (brightnessShown) {
                startBrightnessTimer();
            } else if (!controlsShown) {
                setControlsVisible(true);
                return true;
            } else {
                startHideTimer();
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            saveResumeAndRelease();
            if (this.episodeIndex < this.episodes.size() - 1) {
                this.episodeIndex++;
                playEpisode(this.episodeIndex);
            } else {
                finish();
            }
        } else if (playbackState == Player.STATE_READY) {
            this.pendingSeekCount = 0;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // behind live window: restart from the saved position
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            saveResumeAndRelease();
            this.resumePosition = findResumePosition(this.resumeKey);
            startPlayback(this.resumePosition, this.streamUrl);
            return;
        }
        if (this.pendingSeekCount > 3) {
            saveResumeAndRelease();
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment existing = fragmentManager.findFragmentByTag("fragment_error");
            if (existing != null) {
                com.google.android.material.datepicker.CommonHelpers.removeFragment(fragmentManager.beginTransaction(), existing, null, false);
                return;
            }
            PlayEndDialogFragment dialog = PlayEndDialogFragment.newInstance(this.strings.getPlay_back_error(), this.strings.getPlay_back_error_description(), false);
            dialog.listener = new SeriesPlayerCallbacks(this, 2);
            dialog.show(fragmentManager, "fragment_error");
            return;
        }
        this.pendingSeekCount++;
        saveResumeAndRelease();
        startPlayback(0L, this.streamUrl);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // not while the player runs already, or waits for the answer to the resume dialog
        if (this.player == null && !(this.resumeDialog != null && this.resumeDialog.isAdded()) && this.streamUrl != null && !this.streamUrl.isEmpty()) {
            startPlayback(this.resumePosition, this.streamUrl);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.playerView != null) {
            this.playerView.onPause();
        }
        saveResumeAndRelease();
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void startPlayback(long resumePosition, String streamUrl) {
        try {
            if (this.player != null) {
                this.player.release();
            }
            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(Uri.parse(streamUrl))
                    .setMediaMetadata(new MediaMetadata.Builder().setTitle("title").build())
                    .setMimeType(Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(streamUrl))))
                    .build();
            TrackSelectionParameters trackSelectionParameters = this.appSettings.isSubtitleEnabled() ? new TrackSelectionParameters.Builder(this).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).setPreferredTextLanguage(this.appSettings.getSubtitleLanguage()).build() : new TrackSelectionParameters.Builder(this).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build();
            DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
            drmProvider.setDrmHttpDataSourceFactory(PlayerFactory.createHttpDataSourceFactory(this, this.appSettings.getUserAgent()));
            DataSource.Factory dataSourceFactory = PlayerFactory.createDataSourceFactory(this, this.appSettings.getUserAgent());
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this);
            mediaSourceFactory.setDataSourceFactory(dataSourceFactory);
            mediaSourceFactory.setDrmSessionManagerProvider(drmProvider);
            this.player = new ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).setRenderersFactory(PlayerFactory.createRenderersFactory(this, true)).build();
            this.player.setTrackSelectionParameters(trackSelectionParameters);
            this.player.addListener(this);
            this.player.addAnalyticsListener(new SeriesPlayerMediaListener(this));
            this.player.setAudioAttributes(AudioAttributes.DEFAULT, true);
            this.player.setPlayWhenReady(true);
            this.playerView.setPlayer(this.player);
            this.player.setMediaItem(mediaItem);
            this.player.prepare();
            this.player.play();
            if (resumePosition != 0) {
                this.player.seekTo(resumePosition);
            }
            this.playPauseButton.setImageResource(R.drawable.ic_pause);
            this.handler.removeCallbacks(this.progressRunnable);
            this.handler.postDelayed(this.progressRunnable, 100L);
        } catch (Exception exception) {
            // Playback setup failures are ignored, as in the mobile player
        }
    }
}
