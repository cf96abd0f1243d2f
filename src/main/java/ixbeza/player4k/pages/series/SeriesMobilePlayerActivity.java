/*
 * Plays a series episode full screen on phones with Media3 ExoPlayer and surrounds it with touch
 * controls, dialogs and saved resume positions. onCreate wires the views, loads the episode list
 * from Realm or settings, and calls playEpisode. playEpisode builds the stream URL and then either
 * asks through a resume dialog or calls startPlayback directly. Button taps arrive in onClick,
 * seek bar moves in onProgressChanged and onStopTrackingTouch, and online subtitle lookups come
 * back through onJson and onJsonResult. The player field is shared by all of them and is null
 * between saveResumeAndRelease in onStop and the next startPlayback, which onResume triggers again
 * from resumePosition.
 */
package ixbeza.player4k.pages.series;

import ixbeza.player4k.R;
import tasks.ControlsHideTask;

import app.livetv.ui.TrackSelectionCallback;
import app.player.ui.ConfirmDialogFragment;
import app.player.ui.DispatchCallback;
import app.player.ui.EpisodesFragment;
import app.player.ui.FragmentUtils;
import app.player.ui.InfoDialogFragment;
import app.player.ui.TrackSelectFragment;
import app.ui.browse.ProgressUpdateTask;
import app.util.AppUtils;
import app.util.PlayerFactory;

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

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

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
import ixbeza.player4k.models.WordModels;

import requests.SubtitleRequest;

import app.loader.SubtitleResponseListener;
import app.loader.SubtitleLinkResponseListener;


/**
 * Acts as its own click, seek bar and subtitle response listener, so each callback tells its
 * sources apart by view id instead of using separate listener objects.
 */
public class SeriesMobilePlayerActivity extends PipPlayerActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, SubtitleResponseListener, SubtitleLinkResponseListener {


    public View controlsOverlay;
    public SeekBar progressBar;
    public int seasonPosition;
    /**
     * Seconds for the next rewind or forward jump on top of the fixed ten; onClick adds 10, seeks
     * by the total and resets it to 0, so each tap moves exactly ten seconds.
     */
    public int seekStepCount = 0;
    public int selectedSubtitleIndex = 0;
    /**
     * Set to 10 each time startHideTimer starts a fresh ControlsHideTask.
     */
    public int controlsHideSeconds;
    public int currentVolume;
    public int selectedAudioIndex = 0;
    public int episodeIndex;

    /**
     * Position in milliseconds used when onResume rebuilds the player; playEpisode fills it from
     * the saved list, and saveResumeAndRelease fills it only when it stores a new entry, otherwise
     * it keeps its earlier value.
     */
    public long resumePosition = 0L;

    /**
     * Makes sure the system write-settings screen opens at most once per activity instance, even
     * though brightness changes arrive for every slider move.
     */
    public boolean writeSettingsRequested = false;

    public TextView currentTimeText;
    public TextView durationText;
    public TextView titleText;

    public ImageButton exitButton;
    public ImageButton rewindButton;
    public ImageButton playPauseButton;
    public ImageButton forwardButton;
    public ImageButton subtitleButton;
    public ImageButton infoButton;
    public ImageButton audioButton;
    public ImageButton resizeButton;
    public ImageButton episodeGroupButton;
    public SeekBar volumeBar;
    public SeekBar brightnessBar;
    public AudioManager audioManager;

    public AppSettings settings;
    public WordModels strings = new WordModels();

    public String streamUrl;
    /**
     * Key of this episode in the saved resume list: series name, season name and episode title
     * joined with no separator, e.g. "Show", "Season 1" and "Pilot" give "ShowSeason 1Pilot".
     */
    public String resumeKey;
    public String episodeTitle;
    public String seriesName;
    public String seasonName;
    /**
     * Replaced in onCreate by the intent extra, which may be null; the subtitle button checks for
     * both null and empty.
     */
    public String tmdbId = "";

    public ControlsHideTask hideRunnable;
    /**
     * Raw list whose elements are cast to EpisodeModel at each use; episodeIndex indexes into it.
     */
    public List episodes;
    public ConfirmDialogFragment resumeDialog;
    public ConfirmDialogFragment exitDialog;
    public EpisodesFragment episodeGroupDialog;
    public InfoDialogFragment infoDialog;
    public int pendingSeekCount = 0;

    /**
     * new Handler() binds to the looper of the thread that constructs the activity; both the hide
     * timer and the progress updates are posted to it and removed from it.
     */
    public final Handler handler = new Handler();
    public final ProgressUpdateTask progressRunnable = new ProgressUpdateTask(29, this);
    /**
     * Shown as the resolution text in the info dialog.
     */
    public String resolution = "1920x1080";

    public String castText = "";
    public String directorText = "";
    public String genreText = "";
    public String streamId = "";


    /**
     * Collects every track of one type from the player's current tracks, preceded by a default
     * entry whose two indices are -1. Each later entry records its group position i and format
     * position j, which applyTrackSelection reads back to build an override, so the list fits only
     * the Tracks it was built from. A size above one therefore means at least one real track; e.g.
     * one audio group with two languages yields three entries.
     */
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
                    String shortName = format.language;
                    // The second argument is true only for text tracks, so audio and subtitle
                    // languages are named with different settings.
                    String fullName = AppUtils.getLanguageName(shortName, trackType == C.TRACK_TYPE_TEXT);
                    String label = format.label;
                    result.add(new TrackInfoObj(shortName, fullName, label, i, j));
                }
            }
        }
        return result;
    }

    /**
     * Restarts the controls countdown at ten and runs the new task at once. Callers remove the old
     * hideRunnable from the handler first, because once the field is replaced an instance already
     * posted could no longer be removed.
     */
    public final void startHideTimer() {
        controlsHideSeconds = 10;
        hideRunnable = new ControlsHideTask(19, this);
        hideRunnable.run();
    }

    /**
     * Opens the picker for subtitles found online. The label list has one more item than
     * subtitleData: position 0 is Default and position k+1 names subtitleData element k, so three
     * results give four labels.
     */
    public final void showSubtitleDialog(ArrayList<SubtitleModel.DataModel> subtitleData) {
        ArrayList<String> languages = new ArrayList<>();
        languages.add("Default");
        for (Object dataModel : subtitleData) {
            SubtitleModel.DataModel data = (SubtitleModel.DataModel) dataModel;
            languages.add(AppUtils.getLanguageName(data.getAttributesModel().getLanguage(), true));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        // Shares the fragment_subtitle tag with showTrackDialog: if either picker is already
        // shown, this call only removes it and opens nothing.
        Fragment existing = fragmentManager.findFragmentByTag("fragment_subtitle");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }
        TrackSelectFragment.newInstance(
                this,
                languages,
                this.selectedSubtitleIndex,
                true,
                new DispatchCallback(this, 12, subtitleData)
        ).show(fragmentManager, "fragment_subtitle");
    }

    /**
     * Opens the picker for embedded audio or text tracks and preselects selectedSubtitleIndex or
     * selectedAudioIndex; the callback gets the same trackList the labels were extracted from.
     */
    public final void showTrackDialog(ArrayList<TrackInfoObj> trackList, boolean isSubtitle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        Fragment existing = fragmentManager.findFragmentByTag("fragment_subtitle");
        if (existing != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
            return;
        }
        TrackSelectFragment.newInstance(
                this,
                AppUtils.extractLanguages(trackList),
                isSubtitle ? this.selectedSubtitleIndex : this.selectedAudioIndex,
                isSubtitle,
                new TrackSelectionCallback(this, isSubtitle, trackList, 3)
        ).show(fragmentManager, "fragment_subtitle");
    }


    /**
     * Switches to an episode: resets the progress bar, derives title, resume key and stream URL,
     * then either asks whether to resume or starts from 0. episodeIndex must be a valid position
     * in episodes.
     */
    public final void playEpisode(int episodeIndex) {
        this.progressBar.setProgress(0);
        this.episodeTitle = ((EpisodeModel) this.episodes.get(episodeIndex)).getTitle();
        this.resumeKey = this.seriesName + this.seasonName + this.episodeTitle;
        this.titleText.setText(this.episodeTitle);
        // In M3U mode each episode carries its own URL; otherwise the URL is assembled from the
        // server, the credentials, the episode id and the container extension.
        if (this.settings.isM3uMode()) {
            this.streamUrl = ((EpisodeModel) this.episodes.get(episodeIndex)).getUrl();
        } else {
            this.streamUrl = AppHelper.buildSeriesUrl(this.settings.getServerUrl(), this.settings.getUsername(), this.settings.getPassword(), ((EpisodeModel) this.episodes.get(episodeIndex)).getId(), ((EpisodeModel) this.episodes.get(episodeIndex)).getContainer_extension());
        }
        // A zero result means no saved entry. Any other value hands playback to the resume
        // dialog's callback, and onResume also skips starting while that dialog is added.
        long savedPosition = findResumePosition(this.resumeKey);
        this.resumePosition = savedPosition;
        if (savedPosition != 0) {
            // The controls stay hidden while the dialog asks.
            this.controlsLayout.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment existing = fragmentManager.findFragmentByTag("fragment_resume");
            // If a resume dialog is already shown, it is removed, and neither a dialog nor
            // playback starts in this call.
            if (existing != null) {
                com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                return;
            }
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(this.strings.getResume(), this.strings.getResume_plyaback_from_ast_position(), this.strings.getStr_yes(), this.strings.getNo());
            this.resumeDialog = dialog;
            dialog.callback = new SeriesMobileCallbacks(this, 0);
            dialog.show(fragmentManager, "fragment_resume");
            return;
        }
        this.controlsLayout.setVisibility(View.VISIBLE);
        this.playPauseButton.requestFocus();
        startPlayback(0L, this.streamUrl);
        this.handler.removeCallbacks(this.hideRunnable);
        startHideTimer();
    }

    /**
     * Scans the saved list in order and returns the first entry whose name matches the key
     * ignoring case; new entries are inserted at the front, so the most recent match wins. Returns
     * 0 when none is found.
     */
    public final long findResumePosition(String resumeKey) {
        List resumeList = this.settings.getResumeList();
        for (int i = 0; i < resumeList.size(); i++) {
            if (((ResumeModel) resumeList.get(i)).getName().equalsIgnoreCase(resumeKey)) {
                return ((ResumeModel) resumeList.get(i)).getLast_position();
            }
        }
        return 0L;
    }

    /**
     * Stores the current position under resumeKey, then stops and releases the player and sets it
     * to null. Every entry whose name equals the key exactly is removed first, so the episode
     * keeps at most one entry, and the shortened list is written back even when no new entry
     * follows.
     */
    public final void saveResumeAndRelease() {
        if (this.player != null) {
            String key = this.resumeKey;
            List resumeList = this.settings.getResumeList();
            Iterator iterator = resumeList.iterator();
            while (iterator.hasNext()) {
                if (((ResumeModel) iterator.next()).getName().equals(key)) {
                    iterator.remove();
                }
            }
            this.settings.setResumeList(resumeList);
            // Only positions past two minutes and more than ten seconds before the end are remembered
            if (this.player.getCurrentPosition() > 120000 && this.player.getCurrentPosition() + 10000 < this.player.getDuration()) {
                ResumeModel resumeModel = new ResumeModel();
                resumeModel.setStream_id(this.streamId);
                resumeModel.setName(this.resumeKey);
                resumeModel.setLast_position(this.player.getCurrentPosition());
                // Percent watched: 600000 ms of 2400000 ms gives 25. The multiplication is done in
                // long before dividing, and the duration is positive here because of the check
                // above.
                resumeModel.setPro((int) ((this.player.getCurrentPosition() * 100) / this.player.getDuration()));
                List newResumeList = this.settings.getResumeList();
                // The newest entry goes to index 0, which findResumePosition reaches first.
                newResumeList.add(0, resumeModel);
                this.resumePosition = this.player.getCurrentPosition();
                this.settings.setResumeList(newResumeList);
            }
            this.player.stop();
            this.player.release();
            // The null lets onResume see that it must rebuild the player.
            this.player = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches every control by view id. The seek buttons also restart the hide timer, and
        // most dialog buttons toggle, so a second tap while their dialog is shown removes it.
        int id = view.getId();
        if (id == R.id.btn_rewind) {
            this.handler.removeCallbacks(this.hideRunnable);
            startHideTimer();
            if (this.player != null) {
                long currentPosition = this.player.getCurrentPosition();
                int seekSeconds = this.seekStepCount + 10;
                this.seekStepCount = seekSeconds;
                // Example: at 4000 ms a 10 s rewind would go below zero, so it clamps to 1 ms; at
                // 65000 ms it seeks to 55000 ms.
                if (currentPosition < ((long) (seekSeconds * 1000))) {
                    this.player.seekTo(1L);
                } else {
                    this.player.seekTo(currentPosition - ((long) (this.seekStepCount * 1000)));
                }
                this.seekStepCount = 0;
                this.handler.removeCallbacks(this.progressRunnable);
                // Schedules the progress task 100 ms after the seek and drops any pending run, so
                // only one is queued.
                this.handler.postDelayed(this.progressRunnable, 100L);
            }
        } else if (id == R.id.btn_forward) {
            this.handler.removeCallbacks(this.hideRunnable);
            startHideTimer();
            if (this.player != null) {
                long currentPosition = this.player.getCurrentPosition();
                long totalDuration = this.player.getDuration();
                int seekSeconds = this.seekStepCount + 10;
                this.seekStepCount = seekSeconds;
                // Example: with 600000 ms total at 595000 ms, a 10 s jump would pass the end, so
                // it seeks to 599990 ms; at 300000 ms it seeks to 310000 ms.
                if (totalDuration < currentPosition + ((long) (seekSeconds * 1000))) {
                    this.player.seekTo(totalDuration - 10);
                } else {
                    this.player.seekTo(currentPosition + ((long) (this.seekStepCount * 1000)));
                }
                this.seekStepCount = 0;
                this.handler.removeCallbacks(this.progressRunnable);
                this.handler.postDelayed(this.progressRunnable, 100L);
            }
        } else if (id == R.id.btn_play) {
            if (this.player != null) {
                // Pause and play go through playWhenReady, and the icon is swapped to show the
                // action the next tap will take.
                if (this.player.getPlayWhenReady()) {
                    this.player.setPlayWhenReady(false);
                    this.playPauseButton.setImageResource(R.drawable.ic_play);
                    return;
                }
                this.player.setPlayWhenReady(true);
                this.playPauseButton.setImageResource(R.drawable.ic_pause);
            }
        } else if (id == R.id.btn_audio) {
            ArrayList<TrackInfoObj> embedded = buildTrackList(C.TRACK_TYPE_AUDIO);
            // More than one entry means at least one real track besides the default item.
            if (embedded.size() > 1) {
                showTrackDialog(embedded, false);
            } else {
                Toast.makeText(getApplicationContext(), this.strings.getNo_audio(), Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.btn_subtitle) {
            ArrayList<TrackInfoObj> embedded = buildTrackList(C.TRACK_TYPE_TEXT);
            if (embedded.size() > 1) {
                showTrackDialog(embedded, true);
            } else if (this.tmdbId == null || this.tmdbId.isEmpty()) {
                FragmentUtils.showNoSubtitlesToast(this.strings, getApplicationContext(), Toast.LENGTH_LONG);
            } else {
                // Online lookup keyed by tmdbId plus the season and episode numbers of the current
                // episode; the result comes back through onJson, since this activity is set as
                // listener.
                SubtitleRequest subtitleRequest = new SubtitleRequest(4, false);
                subtitleRequest.send(ScKitConfig.mediaKey + this.tmdbId + "&season_number=" + ((EpisodeModel) this.episodes.get(this.episodeIndex)).getSeason() + "&episode_number=" + ((EpisodeModel) this.episodes.get(this.episodeIndex)).getEpisode_num(), ScKitConfig.licenseKey);
                subtitleRequest.listener = this;
            }
        } else if (id == R.id.btn_resize) {
            // Resize switches between fill and fit only while playback is set to play; while
            // paused the tap does nothing.
            if (this.player != null && this.player.getPlayWhenReady()) {
                if (this.playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                } else {
                    this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                }
            }
        } else if (id == R.id.btn_info) {
            // The tap toggles: it dismisses the info dialog when it is showing, otherwise it
            // builds the dialog from the current episode.
            if (infoDialog == null || !infoDialog.isAdded()) {
                EpisodeModel episode = (EpisodeModel) this.episodes.get(this.episodeIndex);
                // Poster: the stream icon in M3U mode; otherwise the info image, falling back to
                // the stream icon when the episode has no info.
                String posterUrl = this.settings.isM3uMode() ? episode.getStream_icon() : (episode.getInfo() != null ? episode.getInfo().getMovie_image() : episode.getStream_icon());
                String title = this.episodeTitle;
                String plot = episode.getInfo() != null ? episode.getInfo().getPlot() : "";
                String resolutionText = this.resolution;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
                Fragment existing = fragmentManager.findFragmentByTag("fragment_info");
                if (existing != null) {
                    com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                    return;
                }
                this.infoDialog = InfoDialogFragment.newInstance(title, plot, posterUrl, resolutionText, this.genreText, this.castText, this.directorText);
                this.infoDialog.show(fragmentManager, "fragment_info");
            } else {
                infoDialog.dismiss();
            }
        } else if (id == R.id.btn_episodes) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
            Fragment existing = fragmentManager.findFragmentByTag("episode_group");
            if (existing != null) {
                com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                return;
            }
            // The episode list opens at seasonPosition with the playing episode selected; choices
            // come back through SeriesMobileCallbacks.
            EpisodesFragment episodeGroupFragment = new EpisodesFragment();
            episodeGroupFragment.episodes = this.episodes;
            episodeGroupFragment.startIndex = this.seasonPosition;
            episodeGroupFragment.selectedIndex = this.episodeIndex;
            this.episodeGroupDialog = episodeGroupFragment;
            episodeGroupFragment.seriesPlayer = new SeriesMobileCallbacks(this, 3);
            episodeGroupFragment.show(fragmentManager, "episode_group");
        } else if (id == R.id.btn_back) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
            Fragment existing = fragmentManager.findFragmentByTag("fragment_exit");
            if (existing != null) {
                com.google.android.material.datepicker.CommonHelpers.removeFragment(transaction, existing, null, false);
                return;
            }
            // The back button asks before leaving; its answer goes to SeriesMobileCallbacks.
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(this.strings.getStop_playback(), this.strings.getPlayback_description(), this.strings.getStr_yes(), this.strings.getNo());
            this.exitDialog = dialog;
            dialog.callback = new SeriesMobileCallbacks(this, 1);
            dialog.show(fragmentManager, "fragment_exit");
        }
    }

    @Override
    public final void onJson(JSONObject response) {
        if (response != null) {
            try {
                SubtitleModel subtitleModel = new Gson().fromJson(response.toString(), TypeToken.get(SubtitleModel.class));
                if (!subtitleModel.getDataModels().isEmpty()) {
                    ArrayList<SubtitleModel.DataModel> currentLanguageList = AppHelper.toSubtitleList(subtitleModel.getDataModels());
                    showSubtitleDialog(currentLanguageList);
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
        if (response != null) {
            SubtitleLinkModel subtitleLinkModel = new Gson().fromJson(response.toString(), TypeToken.get(SubtitleLinkModel.class));
            if (this.player != null) {
                this.subtitleView.setVisibility(View.VISIBLE);
                this.subtitleView.setPlayer(this.player);
                this.subtitleView.setSubSource(subtitleLinkModel.getLink());
                return;
            }
            return;
        }
        FragmentUtils.showNoSubtitlesToast(this.strings, getApplicationContext(), Toast.LENGTH_LONG);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_series_mobile);
        AppUtils.setupFullscreenWindow(this);
        this.settings = new AppSettings(this, 0);
        this.strings = AppHelper.getWordModels(this);
        this.aspectRatioLayout = findViewById(R.id.video_frame);
        this.playerView = findViewById(R.id.player_view);
        // Embedded styles are ignored so that the text and background colours from settings,
        // applied below, take effect.
        this.playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        this.subtitleView = findViewById(R.id.subtitle_view);
        this.subtitleView.setVisibility(View.GONE);
        // Color.parseColor throws on text it cannot parse, so the stored colours must be valid
        // colour strings.
        CaptionStyleCompat captionStyle = new CaptionStyleCompat(Color.parseColor(this.settings.getSubtitleTextColor()), Color.parseColor(this.settings.getSubtitleBackgroundColor()), Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null);
        this.playerView.getSubtitleView().setStyle(captionStyle);
        this.playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_PT, this.settings.getSubtitleSize());
        // The separate subtitleView used for online subtitles gets the same size and colours as
        // the built-in one.
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, this.settings.getSubtitleSize());
        this.subtitleView.setBackgroundColor(Color.parseColor(this.settings.getSubtitleBackgroundColor()));
        this.subtitleView.setTextColor(Color.parseColor(this.settings.getSubtitleTextColor()));
        this.controlsLayout = findViewById(R.id.layout_controls);
        this.exitButton = findViewById(R.id.btn_back);
        this.rewindButton = findViewById(R.id.btn_rewind);
        this.playPauseButton = findViewById(R.id.btn_play);
        this.forwardButton = findViewById(R.id.btn_forward);
        this.subtitleButton = findViewById(R.id.btn_subtitle);
        this.infoButton = findViewById(R.id.btn_info);
        this.audioButton = findViewById(R.id.btn_audio);
        this.resizeButton = findViewById(R.id.btn_resize);
        this.episodeGroupButton = findViewById(R.id.btn_episodes);
        this.currentTimeText = findViewById(R.id.txt_start_time);
        this.durationText = findViewById(R.id.txt_end_time);
        this.titleText = findViewById(R.id.txt_title);
        this.progressBar = findViewById(R.id.progress_bar);
        this.progressBar.setMax(100);
        // The close button finishes at once, without the confirm dialog that btn_back shows;
        // onStop still saves the position.
        findViewById(R.id.btn_close_player).setOnClickListener(v -> finish());
        this.progressBar.setOnSeekBarChangeListener(this);
        this.exitButton.setOnClickListener(this);
        this.rewindButton.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        this.forwardButton.setOnClickListener(this);
        this.subtitleButton.setOnClickListener(this);
        this.infoButton.setOnClickListener(this);
        this.audioButton.setOnClickListener(this);
        this.episodeGroupButton.setOnClickListener(this);
        this.resizeButton.setOnClickListener(this);
        this.controlsOverlay = findViewById(R.id.controls_overlay);
        // Tapping the overlay either hides the controls and cancels the timer, or shows them and
        // restarts it.
        this.controlsOverlay.setOnClickListener(v -> {
            if (this.controlsLayout.getVisibility() == View.VISIBLE) {
                this.controlsLayout.setVisibility(View.GONE);
                this.handler.removeCallbacks(this.hideRunnable);
            } else {
                this.controlsLayout.setVisibility(View.VISIBLE);
                this.handler.removeCallbacks(this.hideRunnable);
                startHideTimer();
            }
        });
        // Tapping the video toggles the whole overlay in the same way.
        this.playerView.getVideoSurfaceView().setOnClickListener(v -> {
            if (!this.controlsOverlay.isShown()) {
                this.controlsOverlay.setVisibility(View.VISIBLE);
                startHideTimer();
            } else {
                this.controlsOverlay.setVisibility(View.GONE);
                this.handler.removeCallbacks(this.hideRunnable);
            }
        });
        this.volumeBar = findViewById(R.id.volume_seekbar);
        this.volumeBar.setOnSeekBarChangeListener(this);
        this.audioManager = (AudioManager) getSystemService("audio");
        this.volumeBar.setMax(100);
        this.currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Converts the stream volume to the 0-100 bar: 7 of 15 gives 46.
        int volumePercentage = (int) (((float) this.currentVolume / maxVolume) * 100.0F);
        this.volumeBar.setProgress(volumePercentage);
        this.brightnessBar = findViewById(R.id.brightness_seekbar);
        this.brightnessBar.setMax(255);
        // The brightness bar uses the system's 0-255 range and starts at 0 when the setting is not
        // present.
        int currentBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness", 0);
        this.brightnessBar.setProgress(currentBrightness);
        this.brightnessBar.setOnSeekBarChangeListener(this);
        this.streamId = getIntent().getStringExtra("stream_id");
        // position indexes into the episode list loaded below and is the episode that playEpisode
        // starts with.
        this.episodeIndex = getIntent().getIntExtra("position", 0);
        this.seasonPosition = getIntent().getIntExtra("season_pos", 0);
        this.seriesName = getIntent().getStringExtra("series_name");
        this.seasonName = getIntent().getStringExtra("season_name");
        this.tmdbId = getIntent().getStringExtra("tmdb_id");
        // M3U mode reads episodes from Realm by series and season name and, if none match, uses
        // the first season from getSeasons; otherwise the list comes from settings.
        if (this.settings.isM3uMode()) {
            AppSettings realmSettings = AppSettings.getInstance(this);
            String seriesName = this.seriesName;
            String seasonName = this.seasonName;
            Realm realm = (Realm) realmSettings.store;
            RealmQuery query = realm.where(EpisodeModel.class);
            query.equalTo("series_name", seriesName);
            query.equalTo("season_name", seasonName);
            RealmResults results = query.findAll();
            // The results are copied into an ArrayList, so the list is held apart from the
            // RealmResults.
            this.episodes = new ArrayList(results);
            if (this.episodes.isEmpty()) {
                this.episodes = ((Season) AppSettings.getInstance(this).getSeasons(this.seriesName).get(0)).getEpisodeModels();
            }
        } else {
            this.episodes = this.settings.getEpisodes();
        }
        playEpisode(this.episodeIndex);
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.progress_bar) {
            if (this.player != null && fromUser) {
                this.handler.removeCallbacks(this.progressRunnable);
                seekBar.setProgress(value);
                // Example: value 25 with a 2400000 ms duration gives 600000 ms. Progress updates
                // are removed first so that the scheduled task does not move the thumb during the
                // drag.
                int newPosition = (int) ((value * this.player.getDuration()) / 100);
                this.player.seekTo(newPosition);
                this.currentTimeText.setText(AppUtils.formatDuration(newPosition, false, false));
            }
        } else if (id == R.id.volume_seekbar) {
            if (!fromUser) return;
            int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Integer division rounds down: 46 on a 15-step stream gives 6, so reading the bar and
            // writing it back need not give the same value.
            int newVolume = (value * maxVolume) / 100;
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        } else if (id == R.id.brightness_seekbar) {
            // Writing the system brightness needs the write-settings permission; without it, the
            // settings screen opens once and later moves do nothing.
            if (!Settings.System.canWrite(this)) {
                if (!this.writeSettingsRequested) {
                    this.writeSettingsRequested = true;
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    return;
                }
                return;
            }
            // Manual mode is set first so that automatic brightness does not override the value
            // written.
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(getContentResolver(), "screen_brightness", value);
            Window window = getWindow();
            android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window also gets the level as a 0-1 fraction, e.g. 128 gives about 0.50, so the
            // change shows on this screen at once.
            layoutParams.screenBrightness = value / 255.0F;
            window.setAttributes(layoutParams);
        }
    }

    // Swallows the back key
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event is consumed; the up event and every other key go to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.player != null && seekBar.getId() == R.id.progress_bar) {
            this.handler.removeCallbacks(this.progressRunnable);
            long duration = this.player.getDuration();
            long newPosition = AppUtils.percentOfDuration(seekBar.getProgress(), duration);
            this.player.seekTo(newPosition);
            this.currentTimeText.setText(AppUtils.formatDuration(newPosition, false, false));
        }
    }

    /**
     * Applies a choice from the track picker. Null means the default item: for text it disables
     * subtitles, and for other types it clears overrides so the player chooses again. Otherwise
     * text is re-enabled and the group at getTrackIndex gets an override for getFormatIndex, but
     * only when that group still has the requested type; if not, only the enable change is
     * applied.
     */
    public final void applyTrackSelection(TrackInfoObj trackInfo, int trackType) {
        if (trackInfo == null) {
            if (trackType == C.TRACK_TYPE_TEXT) {
                this.player.setTrackSelectionParameters(this.player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(trackType, true).build());
                return;
            } else {
                this.player.setTrackSelectionParameters(this.player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(trackType).build());
                return;
            }
        }
        Tracks currentTracks = this.player.getCurrentTracks();
        TrackSelectionParameters.Builder builder = this.player.getTrackSelectionParameters().buildUpon();
        if (trackType == C.TRACK_TYPE_TEXT) {
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
        }
        Tracks.Group group = currentTracks.getGroups().get(trackInfo.getTrackIndex());
        if (group.getType() == trackType) {
            builder.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), trackInfo.getFormatIndex()));
        }
        this.player.setTrackSelectionParameters(builder.build());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // not while the player runs already, or waits for the answer to the resume dialog
        if (this.player == null && !(this.resumeDialog != null && this.resumeDialog.isAdded())) {
            if (this.streamUrl != null && !this.streamUrl.isEmpty()) {
                startPlayback(this.resumePosition, this.streamUrl);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.playerView != null) {
            this.playerView.onPause();
        }
        saveResumeAndRelease();
    }

    /**
     * Replaces any existing player with a new one for streamUrl and starts it, seeking to
     * resumePosition when it is not 0. The new instance is shared with every other method through
     * the player field.
     */
    public final void startPlayback(long resumePosition, String streamUrl) {
        Runnable progressUpdateRunnable = this.progressRunnable;
        final Handler handler = this.handler;
        try {
            if (this.player != null) {
                this.player.release();
            }
            // The content type is inferred from the URL. For DASH, HLS or SmoothStreaming this
            // gives the adaptive MIME type; for other URLs it gives null, so the media source
            // factory detects the format itself.
            String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(streamUrl)));

            MediaItem.Builder builder = new MediaItem.Builder();
            builder.setUri(Uri.parse(streamUrl)).setMediaMetadata(new MediaMetadata.Builder().setTitle("title").build());
            builder.setMimeType(mimeType);
            MediaItem mediaItem = builder.build();
            // Subtitles start enabled with the preferred language from settings, or start disabled
            // entirely.
            TrackSelectionParameters trackSelectionParameters = this.settings.isSubtitleEnabled() ? new TrackSelectionParameters.Builder(this).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).setPreferredTextLanguage(this.settings.getSubtitleLanguage()).build() : new TrackSelectionParameters.Builder(this).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build();
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            // DRM license requests and media requests both use data sources built with the user
            // agent from settings.
            DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
            drmProvider.setDrmHttpDataSourceFactory(PlayerFactory.createHttpDataSourceFactory(this, this.settings.getUserAgent()));
            DataSource.Factory dataSourceFactory = PlayerFactory.createDataSourceFactory(this, this.settings.getUserAgent());
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this);
            mediaSourceFactory.setDataSourceFactory(dataSourceFactory);
            mediaSourceFactory.setDrmSessionManagerProvider(drmProvider);
            this.player = playerBuilder.setMediaSourceFactory(mediaSourceFactory).setRenderersFactory(PlayerFactory.createRenderersFactory(this, true)).build();
            this.player.setTrackSelectionParameters(trackSelectionParameters);
            this.player.addListener(new SeriesMobilePlayerListener(this));
            this.player.addAnalyticsListener(new SeriesMobileMediaListener(this));

            // true lets the player handle audio focus for these attributes.
            this.player.setAudioAttributes(AudioAttributes.DEFAULT, true);
            this.player.setPlayWhenReady(true);
            this.playerView.setPlayer(this.player);
            this.player.setMediaItem(mediaItem);
            this.player.prepare();
            this.player.play();
            // A zero position skips the seek, so playback starts at the beginning.
            if (resumePosition != 0) {
                this.player.seekTo(resumePosition);
            }
            // Starts the progress updates 100 ms later and drops any pending run, so only one is
            // queued.
            handler.removeCallbacks(progressUpdateRunnable);
            handler.postDelayed(progressUpdateRunnable, 100L);
        } catch (Exception exception) {
            // Playback setup failures are ignored
        }
    }
}
