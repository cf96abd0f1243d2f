/*
 * Drives a live TV screen made of a category list, a channel list, an EPG panel and a Media3
 * player that switches between a windowed and a full-screen layout. onCreateView runs in a fixed
 * order: the subclass binds and assigns the view fields, restoreSelection picks the category and
 * channel from saved preferences and queries the channels from Realm, and then the adapters and
 * player styling are wired up. Every way of choosing a channel (tap, next/previous, restore) goes
 * through setCurrentChannel, which records the position, builds the stream URL and hands it to
 * playUrl, and playUrl builds a new ExoPlayer each time. Many methods share the int pairs
 * selectedIndex, playingIndex and restoreIndex, each holding {category position, channel
 * position}. Locked categories and channels go through a PIN dialog before they play.
 */
package app.livetv.ui;

import androidx.appcompat.content.res.AppCompatResources;

import api.ApiClient;
import callbacks.PinResultCallback;
import ixbeza.player4k.pages.catchup.CatchUpEpgFragment;
import app.player.ui.FragmentUtils;
import app.player.ui.ItemClickHandler;
import app.player.ui.PinInputDialogFragment;
import app.player.ui.ResultCallback;
import app.player.ui.SelectionCallback;
import app.player.ui.SearchDialogFragment;
import app.player.ui.TrackSelectFragment;
import tasks.ControlsHideTask;
import app.tv.catalog.CatalogAdapter;
import app.tv.catalog.CategoryAdapter;
import app.tv.catalog.EpgAdapter;
import app.util.AppUtils;
import app.util.PlayerFactory;
import app.versions.DispatchWrapper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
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
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;

import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import ixbeza.player4k.R;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.Marker;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.ChannelFavoriteRequest;
import ixbeza.player4k.base.view.LiveVerticalGridView;
import ixbeza.player4k.models.CatchUpEpg;
import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.TrackInfoObj;
import ixbeza.player4k.models.WordModels;
import ixbeza.player4k.pages.MainActivity;

import androidx.viewbinding.ViewBinding;

/**
 * Abstract base: a subclass supplies the binding through createBinding and must assign the view
 * fields in setupViews, which onCreateView calls before anything reads them. The fragment itself
 * is the click listener of the EPG and favourite buttons.
 */
public abstract class LivePlayerFragment<VB extends ViewBinding> extends BaseFragment implements View.OnClickListener {

    // ── Views
    public VB binding;
    public AppCompatButton epgButton;
    public AppCompatButton favoriteButton;
    public LiveVerticalGridView categoryGrid;
    public LiveVerticalGridView channelGrid;
    public ImageButton favoriteImageButton;
    public ImageButton lockIcon;
    public PlayerView playerView;
    public ConstraintLayout contentLayout;
    public ConstraintLayout rootLayout;
    public View controlsView;
    public SeekBar progressBar;
    public TextView liveLabel;
    public TextView channelNumberLabel;
    public TextView channelNameLabel;
    public TextView currentTitleLabel;
    public TextView nextTitleLabel;
    public TextView currentTimeLabel;
    public TextView nextTimeLabel;
    public TextView programLabel;
    public TextView categoryLabel;
    public TextView hintLabel;
    public TextView channelLabel;
    public TextView durationLabel;
    public TextView statusLabel;
    public ImageView channelIcon;
    public ImageView favoriteIcon;
    public RecyclerView epgList;
    public EditText channelSearch;
    public EditText categorySearch;
    public ImageView loadingView;

    // ── Adapters
    public CategoryAdapter categoryAdapter;
    public CatalogAdapter channelAdapter;
    public EpgAdapter epgAdapter;

    // ── Player
    public ExoPlayer player;

    // ── Data state
    public List<CategoryModel> categories = new ArrayList<>();
    public RealmResults channels = null;
    public List epgListings;

    // ── Selection indices
    public final int[] selectedIndex = {0, 0};
    /**
     * Uses the same {category, channel} layout as selectedIndex, with -1 meaning no value. onStop
     * fills it from playingIndex and restoreLastPlayed fills it from selectedIndex, and in
     * restoreSelection it overrides the saved preferences.
     */
    public final int[] restoreIndex = {-1, -1};
    /**
     * Only setCurrentChannel updates this, so it names what is playing while selectedIndex may
     * point at a row still behind a PIN dialog. nextChannel and previousChannel read its category
     * entry for their lock checks.
     */
    public final int[] playingIndex = {-1, -1};

    // ── Counts & flags
    public int typedNumber = 0;
    /**
     * Number of channels the current query matches. loadChannels sets it, or the custom group
     * branch of restoreSelection does, and restoreSelection uses it to clamp the saved channel
     * position.
     */
    public long channelCount = 0L;
    public int channelOffset = 0;

    // ── Stream info
    public String streamUrl;
    public String streamId = "";
    public String channelName;
    /**
     * Digits typed on the remote, as text. submitChannelNumber shows them, and when the number is
     * out of range it clears them together with typedNumber.
     */
    public String typedNumberText = "";
    public EPGChannel selectedChannel;

    // ── State
    public boolean fullScreen = false;
    /**
     * loadStream sets this to 1 before the stream task runs.
     */
    public int loadState;
    public int numberEntryCountdown;
    /**
     * Starts at 2, and setFullScreen sets it back to 2 each time full-screen mode is left.
     */
    public int viewState = 2;

    // ── Track selection
    public int subtitleTrack = 0;
    /**
     * Positions preselected in the track dialog; showTrackDialog picks subtitleTrack or audioTrack
     * depending on the kind of dialog.
     */
    public int audioTrack = 0;

    // ── Timers
    public final Handler handler = new Handler();
    /**
     * Holds the number-entry task; submitChannelNumber removes it from handler before replacing
     * it.
     */
    public ControlsHideTask progressTask;
    /**
     * Holds the pending overlay hide. Callers remove it from handler before scheduleOverlayHide
     * posts a new one, so the 7-second timer restarts on each channel switch.
     */
    public ControlsHideTask hideOverlayTask;
    /**
     * The task created by loadStream; channel switches remove it from handler before a new one
     * starts.
     */
    public StreamRunnable streamLoadTask;

    // ── Grid focus tracking
    public int focusedGrid = -1;

    // ── Parent activity ref
    public Marker mainActivity;

    // ── Static filter list (shared)
    public static ArrayList allCategories = new ArrayList<>();

    // ── Lock dialog helper
    public final void showLockDialog(int targetCategoryIndex) {
        // Works as a toggle. If a dialog tagged fragment_lock is already attached, it is removed
        // and no new one is shown, so repeated calls never stack two dialogs. Otherwise a dialog
        // that checks the parental PIN reports to PinResultCallback, which carries the target
        // category index and a mode value of 2.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = FragmentUtils.beginTransaction(fm, fm);
        Fragment prev = fm.findFragmentByTag("fragment_lock");
        if (prev != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(ft, prev, null, false);
            return;
        }
        PinInputDialogFragment dialog = PinInputDialogFragment.newInstance(helper.getParentalPin());
        dialog.callback = new PinResultCallback(targetCategoryIndex, 2, this);
        dialog.show(fm, "fragment_lock");
    }

    public final void showChannelLockDialog(EPGChannel channel, int position, int mode) {
        // Follows the same toggle rule under the tag fragment_channel_lock. The RingBuffer
        // callback keeps the channel, its position and the mode, which is 3 when restoring the
        // last channel and 1 when zapping with next or previous.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = FragmentUtils.beginTransaction(fm, fm);
        Fragment prev = fm.findFragmentByTag("fragment_channel_lock");
        if (prev != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(ft, prev, null, false);
            return;
        }
        PinInputDialogFragment dialog = PinInputDialogFragment.newInstance(helper.getParentalPin());
        dialog.callback = new RingBuffer(this, mode, position, channel, 0);
        dialog.show(fm, "fragment_channel_lock");
    }

    // ── Search dialog helper
    public final void showSearchDialog() {
        // Toggles the search dialog under the tag fragment_search. The dialog gets the current
        // category and its position, and includeAll follows M3U mode; chosen results come back
        // through SearchResultListener. selectedIndex[0] must be a valid position in the filtered
        // category list.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = FragmentUtils.beginTransaction(fm, fm);
        Fragment prev = fm.findFragmentByTag("fragment_search");
        if (prev != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(ft, prev, null, false);
            return;
        }

        Context context = getContext();
        CategoryModel selectedCategory = categories.get(selectedIndex[0]);
        int selectedPos = selectedIndex[0];
        boolean isDirectSource = helper.isM3uMode();

        SearchDialogFragment dialog = new SearchDialogFragment();
        dialog.context = context;
        dialog.category = selectedCategory;
        dialog.includeAll = isDirectSource;
        dialog.selectedPosition = selectedPos;
        dialog.adapter = new SearchResultListener(this);
        dialog.show(fm, "fragment_search");
    }

    // ── Track selection helper
    public final ArrayList buildTrackList(int trackType) {
        // Builds the choices for the track dialog. Entry 0 is always a synthetic default with
        // group and track index -1, followed by one entry per track of the requested type in every
        // matching group, each storing its group index and its index inside that group. Example:
        // one audio group with English and French tracks gives three entries: default, (g, 0) and
        // (g, 1). A list of size 1 therefore means the stream has no track of that type.
        Tracks tracks = player.getCurrentTracks();
        ArrayList list = new ArrayList<>();
        // Audio takes a different default label from the word models than every other track type.
        String defaultLabel = trackType != C.TRACK_TYPE_AUDIO ? this.wordModels.getStringDefault() : this.wordModels.getStringDefaultAlt();
        list.add(new TrackInfoObj("default", defaultLabel, "Default", -1, -1));
        for (int groupIdx = 0; groupIdx < tracks.getGroups().size(); ++groupIdx) {
            Tracks.Group group = tracks.getGroups().get(groupIdx);
            if (group.getType() != trackType) continue;
            for (int trackIdx = 0; trackIdx < group.length; ++trackIdx) {
                Format format = group.getTrackFormat(trackIdx);
                String lang = format.language;
                String langName = AppUtils.getLanguageName(lang, trackType == C.TRACK_TYPE_TEXT);
                String label = format.label;
                list.add(new TrackInfoObj(lang, langName, label, groupIdx, trackIdx));
            }
        }
        return list;
    }

    public final void showTrackDialog(ArrayList tracks, boolean isSubtitle) {
        // Audio and subtitle dialogs share the tag fragment_subtitle, so a request for either
        // closes whichever track dialog is open instead of opening a second one.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = FragmentUtils.beginTransaction(fm, fm);
        Fragment prev = fm.findFragmentByTag("fragment_subtitle");
        if (prev != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(ft, prev, null, false);
            return;
        }

        // The dialog only sees the language names and the preselected position. The full track
        // list and the subtitle flag go to TrackSelectionCallback.
        ArrayList langNames = AppUtils.extractLanguages(tracks);
        TrackSelectFragment.newInstance(getContext(), langNames,
                isSubtitle ? subtitleTrack : audioTrack,
                isSubtitle,
                new TrackSelectionCallback(this, isSubtitle, tracks, 0)
        ).show(fm, "fragment_subtitle");
    }

    public final void applyTrackSelection(TrackInfoObj track, int trackType) {
        TrackSelectionOverride override;
        TrackSelectionParameters.Builder builder;
        // A null track means no explicit choice. Subtitles are then switched off entirely, while
        // for audio and other types the overrides are cleared so the player falls back to its
        // automatic selection.
        if (track == null) {
            if (trackType == C.TRACK_TYPE_TEXT) {
                builder = player.getTrackSelectionParameters().buildUpon();
                builder.setTrackTypeDisabled(trackType, true);
                player.setTrackSelectionParameters(builder.build());
            } else {
                builder = player.getTrackSelectionParameters().buildUpon();
                builder.clearOverridesOfType(trackType);
                player.setTrackSelectionParameters(builder.build());
            }
            return;
        }
        // getTrackIndex() picks the group and getFormatIndex() the track within it. Text is
        // re-enabled first because an earlier null choice may have disabled the whole type, and an
        // override alone would then show nothing.
        Tracks tracks = player.getCurrentTracks();
        builder = player.getTrackSelectionParameters().buildUpon();
        if (trackType == C.TRACK_TYPE_TEXT) {
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
        }
        Tracks.Group group = tracks.getGroups().get(track.getTrackIndex());
        // If the group at that index is of another type, no override is added and only the text
        // re-enable takes effect.
        if (group.getType() == trackType) {
            override = new TrackSelectionOverride(group.getMediaTrackGroup(), track.getFormatIndex());
            builder.setOverrideForType(override);
        }
        player.setTrackSelectionParameters(builder.build());
    }

    public final void showSubtitleTracks() {
        ArrayList subtitleTracks = buildTrackList(C.TRACK_TYPE_TEXT);
        // More than one entry means at least one real subtitle track besides the default
        // placeholder from buildTrackList. Otherwise a long toast is shown through the application
        // context that Realm keeps.
        if (subtitleTracks.size() > 1) {
            showTrackDialog(subtitleTracks, true);
            return;
        }
        Object realmField = Realm.getDefaultConfiguration();
        Context context = io.realm.BaseRealm.applicationContext;
        FragmentUtils.showNoSubtitlesToast(this.wordModels, context, Toast.LENGTH_LONG);
    }

    public final void showAudioTracks() {
        ArrayList audioTracks = buildTrackList(C.TRACK_TYPE_AUDIO);
        // Applies the same rule for audio: only the default placeholder means a toast instead of a
        // dialog.
        if (audioTracks.size() > 1) {
            showTrackDialog(audioTracks, false);
            return;
        }
        Object realmField = Realm.getDefaultConfiguration();
        Toast.makeText(io.realm.BaseRealm.applicationContext, this.wordModels.getNo_audio(), Toast.LENGTH_LONG).show();
    }

    // ── Set fav state in views
    public final void setFavoriteState(boolean isFav) {
        // Keeps the three favourite indicators in step: the button text, the heart icon and the
        // tint of the image button.
        if (isFav) {
            favoriteButton.setText(wordModels.getRemove_favorites());
            favoriteIcon.setImageResource(R.drawable.ic_favorite);
            favoriteImageButton.setColorFilter(getResources().getColor(R.color.favorite_active));
        } else {
            favoriteButton.setText(wordModels.getAdd_to_favorite());
            favoriteIcon.setImageResource(R.drawable.ic_favorite_border);
            favoriteImageButton.setColorFilter(getResources().getColor(R.color.text_selected));
        }
    }

    public final void setLockState(boolean isLocked) {
        lockIcon.setImageResource(isLocked ? R.drawable.ic_lock : R.drawable.ic_lock_open);
    }

    public final void toggleFavorite(EPGChannel channel, int position) {
        // Does nothing when there is no channel or when the current category's id is in
        // ScKitConfig.adultLiveCategoryIds. The inverted flag is written in an asynchronous Realm
        // transaction with request kind 1. ChannelUpdateCallback receives the row position and
        // mode 0.
        if (channel != null && !ScKitConfig.adultLiveCategoryIds.contains(categories.get(selectedIndex[0]).getId())) {
            AppSettings settings = AppSettings.getInstance(getContext());
            String name = channel.getName();
            boolean favorite = !channel.is_favorite();
            ChannelUpdateCallback callback = new ChannelUpdateCallback(this, position, 0);
            ((Realm) settings.store).executeTransactionAsync(new ChannelFavoriteRequest(name, favorite, 1), new ResultCallback(22, callback));
        }
    }

    public final void toggleLock(EPGChannel channel, int position) {
        // Mirrors toggleFavorite for the lock flag, using request kind 2 and callback mode 1.
        if (channel != null && !ScKitConfig.adultLiveCategoryIds.contains(categories.get(selectedIndex[0]).getId())) {
            AppSettings settings = AppSettings.getInstance(getContext());
            String name = channel.getName();
            boolean locked = !channel.is_locked();
            ChannelUpdateCallback callback = new ChannelUpdateCallback(this, position, 1);
            ((Realm) settings.store).executeTransactionAsync(new ChannelFavoriteRequest(name, locked, 2), new ResultCallback(22, callback));
        }
    }

    // ── Lifecycle overrides
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        // Arguments are optional. Without them, searchQuery and fullScreen keep their defaults and
        // the screen opens windowed.
        if (arguments != null) {
            searchQuery = arguments.getString(MainActivity.PAGE_KEY);
            fullScreen = getArguments().getBoolean(MainActivity.FULL_SCREEN_KEY);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters. setupViews fills the view fields, restoreSelection reads
        // categorySearch and channelSearch and fills categories and channels, and only after that
        // are the adapters created from those lists.
        binding = createBinding(inflater, container);
        setupViews();
        restoreSelection();
        reloadData();
        // Leaves for the films page with a toast when the category at position 1 has no channels
        // at all.
        checkChannelsAvailable();
        categoryAdapter = new CategoryAdapter(getContext(), categories,
                helper.isM3uMode(),
                selectedIndex[0],
                new ItemClickHandler(1, this));
        categoryGrid.setAdapter(categoryAdapter);
        // On TV devices the grids use their own selection and focus handling with looping turned
        // off. Other devices get a vertical LinearLayoutManager and plain scrolling.
        if (AppHelper.isTvDevice(getContext())) {
            categoryGrid.setSelectedPosition(selectedIndex[0]);
        } else {
            categoryGrid.scrollToPosition(selectedIndex[0]);
        }
        categoryGrid.setNumColumns(1);
        if (AppHelper.isTvDevice(getContext())) {
            categoryGrid.setLoop(false);
            categoryGrid.setPreserveFocusAfterLayout(true);
        } else {
            categoryGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }

        // The channel adapter receives the RealmResults object from restoreSelection. Its focused
        // row starts at selectedIndex[1], which is -1 when no channels were found.
        channelAdapter = new CatalogAdapter(getContext(), channels,
                selectedIndex[1],
                new SelectionCallback(2, this));
        channelGrid.setAdapter(channelAdapter);
        Button[] toolbarButtons = {epgButton, favoriteButton};
        for (int i = 0; i < toolbarButtons.length; i++) {
            // Both toolbar buttons share a FocusListener in mode 0; the search fields below use
            // modes 1 and 2.
            toolbarButtons[i].setOnFocusChangeListener(new FocusListener(this, 0));
        }
        channelGrid.setNumColumns(1);
        if (AppHelper.isTvDevice(getContext())) {
            channelGrid.setLoop(false);
            channelGrid.setPreserveFocusAfterLayout(true);
        } else {
            channelGrid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Caption styles embedded in the stream are ignored, so the colours and size from settings
        // apply. Color.parseColor throws IllegalArgumentException when a stored colour string
        // cannot be parsed.
        playerView.getSubtitleView().setApplyEmbeddedStyles(false);
        int textColor = Color.parseColor(helper.getSubtitleTextColor());
        int bgColor = Color.parseColor(helper.getSubtitleBackgroundColor());
        CaptionStyleCompat captionStyle = new CaptionStyleCompat(textColor, bgColor, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null);
        // The subtitle size from settings is read as points.
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_PT, helper.getSubtitleSize());
        playerView.getSubtitleView().setStyle(captionStyle);

        Context context = getContext();
        ArrayList epgItems = new ArrayList<>();
        EpgAdapter adapter = new EpgAdapter(1);
        adapter.context = context;
        adapter.items = epgItems;
        epgAdapter = adapter;
        epgList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        epgList.setAdapter(epgAdapter);
        // The EPG list and the toolbar buttons are taken out of the focus order, so D-pad
        // navigation stays on the grids and search fields.
        epgList.setFocusable(false);
        epgButton.setFocusable(false);
        favoriteButton.setFocusable(false);

        Drawable epgCompoundBtnDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_epg);
        // Drawables set through setCompoundDrawables need explicit bounds. Here each icon is 24 by
        // 24 pixels, sits on the right of its button and is 16 pixels from the text.
        epgCompoundBtnDrawable.setBounds(0, 0, 24, 24);
        epgButton.setCompoundDrawables(null, null, epgCompoundBtnDrawable, null);
        epgButton.setCompoundDrawablePadding(16);
        epgButton.setOnClickListener(this);
        Drawable favoriteCompoundBtnDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_favorite_border);
        favoriteCompoundBtnDrawable.setBounds(0, 0, 24, 24);
        favoriteButton.setCompoundDrawables(null, null, favoriteCompoundBtnDrawable, null);
        favoriteButton.setCompoundDrawablePadding(16);
        favoriteButton.setOnClickListener(this);

        // The channel search uses watcher mode 0 and the category search uses mode 1.
        channelSearch.setOnFocusChangeListener(new FocusListener(this, 1));
        channelSearch.addTextChangedListener(new SearchTextWatcher(this, 0));
        categorySearch.setOnFocusChangeListener(new FocusListener(this, 2));
        categorySearch.addTextChangedListener(new SearchTextWatcher(this, 1));
        // Called only for its side effect: when the focused grid has a restore position, it
        // scrolls there and focuses the row. The return value is ignored.
        canGoBack();
        // Results posted on the parent fragment manager under the key live_tv reach
        // SearchResultListener while this fragment is at least started.
        getParentFragmentManager().setFragmentResultListener("live_tv", this, new SearchResultListener(this));
        // The binding is cast to ViewDataBinding, so createBinding must return a data binding.
        return ((androidx.databinding.ViewDataBinding) binding).getRoot();
    }

    // Stops and releases playback, keeping the playing position for later restore.
    @Override
    public final void onStop() {
        super.onStop();
        // The teardown runs only on API 24 and above; on older versions onStop leaves playback
        // untouched. Full screen is left first so the activity chrome comes back. restoreSelection
        // then reopens the playing row instead of the saved preferences.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            playerView.onPause();
            setFullScreen(false);
            releasePlayer();
            restoreIndex[0] = playingIndex[0];
            restoreIndex[1] = playingIndex[1];
        }
    }

    // Restarts the last stream when nothing is playing.
    @Override
    public final void onResume() {
        super.onResume();
        Player currentPlayer = player;
        // A player that exists and is playing is left alone. playUrl releases any stale player
        // itself before building a new one.
        if (currentPlayer == null || !currentPlayer.isPlaying()) {
            if (streamUrl != null && !streamUrl.isEmpty()) {
                playUrl(streamUrl);
            }
        }
    }

    @Override
    public final boolean canGoBack() {
        // focusedGrid is -1 when no grid is tracked, 0 for the category grid and 1 for the channel
        // grid, and it indexes restoreIndex. Example: focusedGrid 1 with restoreIndex[1] = 5
        // scrolls the channel grid to row 5, focuses it and returns true.
        if (focusedGrid == -1 || restoreIndex[focusedGrid] == -1) {
            return false;
        }
        int index = restoreIndex[focusedGrid];
        RecyclerView gridView = null;
        switch (focusedGrid) {
            case 0:
                gridView = categoryGrid;
                break;
            case 1:
                gridView = channelGrid;
                break;
        }
        if (gridView != null && gridView.getLayoutManager() != null) {
            gridView.getLayoutManager().scrollToPosition(index);
            // A row has a view holder only once it is laid out, so right after scrollToPosition it
            // may not exist yet. In that case the miss is logged and true is still returned.
            RecyclerView.ViewHolder vh = gridView.findViewHolderForAdapterPosition(index);
            if (vh != null) {
                vh.itemView.requestFocus();
            } else {
                Log.d("FocusState", "ViewHolder for position " + index + " not found in GridView " + focusedGrid);
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean supportsSearch() {
        // Search is offered only while in full-screen mode.
        return fullScreen;
    }

    @Override
    public final void refreshContent() {
        // Queries the channels of the current category again with the current search text.
        // ChannelsLoadedCallback mode 0 runs when Realm delivers the results.
        loadChannels(new ChannelsLoadedCallback(this, 0));
    }

    @Override
    public final void reloadData() {
        // Loads the localised strings into wordModels before relabelling, so later lookups use the
        // same set. The favourite label is refreshed only while the selected channel is still a
        // valid Realm object, because a deleted one can no longer be read.
        WordModels models = wordModels = AppHelper.getWordModels(getContext());
        liveLabel.setText(models.getLive());
        epgButton.setText(this.wordModels.getEpg());
        categorySearch.setHint(this.wordModels.getStr_search_category());
        channelSearch.setHint(this.wordModels.getStr_search_channels());
        if (selectedChannel != null && selectedChannel.isValid()) {
            favoriteButton.setText(selectedChannel != null && selectedChannel.is_favorite() ? wordModels.getRemove_favorites() : wordModels.getAdd_to_favorite());
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public final void restoreSelection() {
        // Takes the shared live category list from MyApp and applies the category search text
        // before any position is chosen.
        allCategories = MyApp.liveCategories;
        filterCategories();
        AppSettings settings = this.helper;
        // The saved position defaults to 1, and a failed read also falls back to 1. The key
        // includes the account key, so each account keeps its own category.
        int savedPosition = 1;
        try {
            savedPosition = ((SharedPreferences) settings.store).getInt("category_pos" + settings.getAccountKey(), 1);
        } catch (Exception ignored) {
        }
        selectedIndex[0] = savedPosition;
        // A saved position past the end of the filtered list is reset to 1. Example: 8 categories
        // and a saved 12 give 1. A locked category at the resulting position is then replaced by
        // position 0.
        if (savedPosition > categories.size() - 1) {
            selectedIndex[0] = 1;
        }
        if (ScKitConfig.isLockedCategory(this.helper, categories.get(selectedIndex[0]).getId(),
                categories.get(selectedIndex[0]).getName())) {
            selectedIndex[0] = 0;
        }
        ChannelsLoadedCallback afterLoad = new ChannelsLoadedCallback(this, 1);
        int categoryIndex = selectedIndex[0];
        // Custom groups occupy the positions from MyApp.GRID_COLUMNS up to GRID_COLUMNS plus the
        // group count, exclusive. Example: with an offset of 3 and two groups, positions 3 and 4
        // map to groups 0 and 1. The channels loaded are those of the categories grouped under
        // that group's name.
        int groupOffset = MyApp.GRID_COLUMNS;
        if (categoryIndex > groupOffset - 1 && categoryIndex < this.helper.getCustomGroups().size() + groupOffset) {
            if (!this.helper.getCustomGroups().isEmpty()) {
                String groupName = (String) this.helper.getCustomGroups().get(selectedIndex[0] - groupOffset);
                List favCategoryIds = this.helper.getGroupCategoryIds(groupName);
                channels = AppSettings.getInstance(getContext()).getChannelsByCategories("", favCategoryIds);
                // channelCount is set right away from a separate count query over the same
                // category ids.
                channelCount = AppSettings.getInstance(getContext()).queryChannelsByCategories("", favCategoryIds).count();
                channels.addChangeListener(new ActionChangeListener(afterLoad, 0));
            }
        } else {
            // For ordinary categories, the selection moves forward to the first category at or
            // after it that has any channels. Example: if positions 2 and 3 are empty and 4 has
            // channels, a saved 2 becomes 4. If no later category has channels, the position stays
            // unchanged.
            int i = selectedIndex[0];
            if (!categories.isEmpty() && i < categories.size()) {
                for (; i < categories.size(); i++) {
                    if (AppSettings.getInstance(getContext()).countChannels(categories.get(i), "", this.helper.isM3uMode(), this.helper.getLiveOrder()) > 0L) {
                        selectedIndex[0] = i;
                        break;
                    }
                }
            }
            loadChannels(afterLoad);
        }
        // The saved channel position is clamped against channelCount: with 40 channels, a saved 45
        // becomes 0. With no channels at all, the position becomes -1, the films page opens and a
        // short toast is shown.
        int channelPosition = selectedIndex[1] = this.helper.getLastChannelPosition();
        long count = channelCount;
        if (count > 0L) {
            if (channelPosition > count - 1L) {
                selectedIndex[1] = 0;
            }
        } else {
            selectedIndex[1] = -1;
            ((MainActivity) mainActivity).showPage(MainActivity.FILMS_PAGE, null);
            Toast.makeText(getContext(), this.wordModels.getNo_channels(), Toast.LENGTH_SHORT).show();
        }
        // A restore point left by onStop or restoreLastPlayed wins over both saved preferences,
        // and it skips the range and lock checks above.
        if (restoreIndex[0] != -1) {
            selectedIndex[0] = restoreIndex[0];
        }
        if (restoreIndex[1] != -1) {
            selectedIndex[1] = restoreIndex[1];
        }
    }

    public final void checkChannelsAvailable() {
        // Counts the channels of the category at position 1 without a search filter, so at least
        // two categories must be present. When that category is empty, the app leaves for the
        // films page with a toast.
        if (AppSettings.getInstance(getContext()).countChannels(categories.get(1), "", helper.isM3uMode(), helper.getLiveOrder()) == 0L) {
            Object realmField = Realm.getDefaultConfiguration();
            Toast.makeText(io.realm.BaseRealm.applicationContext, this.wordModels.getNo_channels(), Toast.LENGTH_SHORT).show();
            ((MainActivity) mainActivity).showPage(MainActivity.FILMS_PAGE, null);
        }
    }

    public final void filterCategories() {
        // The search text is lowercased here, and NameFilter decides which categories match. The
        // result replaces categories with a new list.
        String text = categorySearch.getText().toString().toLowerCase();
        categories = (List) allCategories.stream()
                .filter(new NameFilter(text, 0))
                .collect(Collectors.toList());
    }

    public final void openSeriesCategory() {
        releasePlayer();
        // Releases the player so playback stops on leaving. When the current category has the id
        // resume_id, the selection first moves to the selected channel's own category, which also
        // saves that position before the series page opens.
        if (categories.get(selectedIndex[0]).getId().equalsIgnoreCase("resume_id") && selectedChannel != null) {
            restoreCategoryFromChannel();
        }
        ((MainActivity) mainActivity).showPage(MainActivity.SERIES_PAGE, null);
    }

    public final void openFilmsCategory() {
        releasePlayer();
        // Does the same as openSeriesCategory but ends on the films page.
        if (categories.get(selectedIndex[0]).getId().equalsIgnoreCase("resume_id") && selectedChannel != null) {
            restoreCategoryFromChannel();
        }
        ((MainActivity) mainActivity).showPage(MainActivity.FILMS_PAGE, null);
    }

    public final void loadChannels(Function0 callback) {
        String text = channelSearch.getText().toString().toLowerCase();
        // Nothing is queried when selectedIndex[0] is past the end of categories. channels and
        // channelCount then keep their previous values, and the callback is never attached.
        if (categories.size() > selectedIndex[0]) {
            channels = AppSettings.getInstance(getContext()).getChannels(categories.get(selectedIndex[0]), text, helper.isM3uMode(), helper.getLiveOrder(), false);
            // The callback runs through a Realm change listener on the new results.
            channels.addChangeListener(new ActionChangeListener(callback, 0));
            // The count uses the same category, search text, mode and order as the query above.
            channelCount = AppSettings.getInstance(getContext()).countChannels(categories.get(selectedIndex[0]), text, helper.isM3uMode(), helper.getLiveOrder());
        }
    }

    public final void selectCategory(Integer position) {
        int index = position;
        // Stores the tapped position first, so both branches read it from selectedIndex[0].
        selectedIndex[0] = index;
        int groupOffset = MyApp.GRID_COLUMNS;
        // Custom group positions, as in restoreSelection, load the channels of the group's
        // categories. They notify this package's own ResultCallback, not the player package class
        // of the same name, and leave channelCount untouched.
        if (index > groupOffset - 1 && index < helper.getCustomGroups().size() + groupOffset) {
            if (!helper.getCustomGroups().isEmpty()) {
                String groupName = (String) helper.getCustomGroups().get(selectedIndex[0] - groupOffset);
                List favCategoryIds = helper.getGroupCategoryIds(groupName);
                channels = AppSettings.getInstance(getContext()).getChannelsByCategories("", favCategoryIds);
                channels.addChangeListener(new app.livetv.ui.ResultCallback(this, 0));
            }
            return;
        }
        // Every other position goes through loadChannels, with the position handed to
        // CategoryLoadedCallback mode 1.
        loadChannels(new CategoryLoadedCallback(this, 1, position));
    }

    public final void restoreLastPlayed() {
        // Reapplies the current full-screen flag first so the layout is right before anything
        // plays. With no channels, the method stops here and the restore point stays as it was.
        setFullScreen(fullScreen);
        if (channels.isEmpty()) return;
        // A channel whose category is locked resets the position to 0. If the channel at the
        // resulting position is itself locked, the PIN is asked in mode 3 instead of playing.
        if (channels.size() > selectedIndex[1] && ScKitConfig.isLockedCategory(helper, ((EPGChannel) channels.get(selectedIndex[1])).getCategory_id(), ((EPGChannel) channels.get(selectedIndex[1])).getCategory_name())) {
            selectedIndex[1] = 0;
        }
        if (channels.size() > selectedIndex[1] && channels.get(selectedIndex[1]) != null && ((EPGChannel) channels.get(selectedIndex[1])).is_locked()) {
            showChannelLockDialog((EPGChannel) channels.get(selectedIndex[1]), selectedIndex[1], 3);
        } else if (!channels.isEmpty()) {
            // Clamps an out-of-range position to 0, for example position 12 in a list of 10.
            if (channels.size() <= selectedIndex[1]) {
                selectedIndex[1] = 0;
            }
            setCurrentChannel((EPGChannel) channels.get(selectedIndex[1]));
            streamId = ((EPGChannel) channels.get(selectedIndex[1])).getStream_id();
            // setCurrentChannel has already set streamId, so the stream task starts for the new
            // channel after any pending task is removed. In M3U mode the EPG panel is cleared
            // instead.
            if (!helper.isM3uMode()) {
                handler.removeCallbacks(streamLoadTask);
                loadStream(streamId);
            } else {
                updateEpgList(null);
            }
            updateChannelTitle();
            updateChannelInfo(selectedIndex[1]);
            channelGrid.requestFocus();
            if (AppHelper.isTvDevice(getContext())) {
                channelGrid.setSelectedPosition(selectedIndex[1]);
            } else {
                channelGrid.scrollToPosition(selectedIndex[1]);
            }
        }
        // Whatever was chosen becomes the restore point for canGoBack and the next
        // restoreSelection, including a row waiting behind the PIN dialog.
        restoreIndex[0] = selectedIndex[0];
        restoreIndex[1] = selectedIndex[1];
    }

    public final void restoreCategoryFromChannel() {
        // Starts at 0 and is handed to CategoryLoadedCallback mode 0 together with this fragment.
        AtomicInteger channelPosition = new AtomicInteger();
        int targetIdx = 0;
        // M3U mode matches the channel's category by name and stops at the first match. Otherwise
        // it matches by id and keeps the last match. When nothing matches, position 0 is used.
        if (helper.isM3uMode()) {
            String categoryName = selectedChannel.getCategory_name();
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getName().equalsIgnoreCase(categoryName)) {
                    targetIdx = i;
                    break;
                }
            }
        } else {
            String categoryId = selectedChannel.getCategory_id();
            for (int j = 0; j < categories.size(); j++) {
                if (categories.get(j).getId().equalsIgnoreCase(categoryId)) {
                    targetIdx = j;
                }
            }
        }
        selectedIndex[0] = targetIdx;
        loadChannels(new CategoryLoadedCallback(this, 0, channelPosition));
        // The position found is saved at once, while the channel query above finishes through its
        // callback.
        helper.saveCategoryPosition(targetIdx);
    }

    public final void updateChannelInfo(int channelPos) {
        if (categories.size() > selectedIndex[0]) {
            // Category labels are numbered from 1. Example: position 4 in a category named News
            // gives "5 • <group word> : News".
            String catLabel = selectedIndex[0] + 1 + " \u2022 " + wordModels.getGroup() + " : " + (categories.get(selectedIndex[0])).getName();
            categoryLabel.setText(catLabel);
        }
        if (channels.size() > channelPos && channels.get(channelPos) != null) {
            String chLabel = ((EPGChannel) channels.get(channelPos)).getNum() + " " + ((EPGChannel) channels.get(channelPos)).getName();
            channelLabel.setText(chLabel);
            String imgUrl = ((EPGChannel) channels.get(channelPos)).getStream_icon();
            // Channels without an icon URL load the default drawable, and a failed download falls
            // back to the same drawable.
            if (imgUrl == null || imgUrl.isEmpty()) {
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(R.drawable.ic_channel_default).error(R.drawable.ic_channel_default)).into(channelIcon);
            } else {
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(imgUrl).error(R.drawable.ic_channel_default)).into(channelIcon);
            }
        }
    }

    public final void updateChannelTitle() {
        channelNameLabel.setText(channelName);
        // Selecting the label lets a marquee-ellipsized TextView scroll a long channel name.
        channelNameLabel.setSelected(true);
    }

    // Handles a typed channel number: clears it when out of range, otherwise schedules it.
    public final void submitChannelNumber() {
        long number = typedNumber;
        // Channel numbers start at 1 (the rows show EPGChannel.num): the last one is the count
        long lastNumber = ((Realm) AppSettings.getInstance(getContext()).store).where(EPGChannel.class).count();
        // Only numbers above that count are rejected. With 500 rows, 500 is accepted and 501
        // clears the entry; zero passes this check.
        if (number > lastNumber) {
            channelNumberLabel.setText("");
            typedNumberText = "";
            typedNumber = 0;
            handler.removeCallbacks(progressTask);
            return;
        }
        channelNumberLabel.setText(typedNumberText);
        handler.removeCallbacks(progressTask);
        // The countdown starts at 2. The task is run at once on this thread rather than posted to
        // handler.
        numberEntryCountdown = 2;
        progressTask = new ControlsHideTask(2, this);
        progressTask.run();
    }

    public final void nextChannel() {
        // Wraps around: the last row moves to 0, so with 10 channels row 9 goes to 0. The index
        // moves before the lock checks, so it stays on a locked row while the PIN dialog is shown.
        if (selectedIndex[1] < channels.size() - 1) {
            selectedIndex[1] += 1;
        } else {
            selectedIndex[1] = 0;
        }
        if (!channels.isEmpty() && channels.size() > selectedIndex[1]) {
            // Two PIN checks follow, both in mode 1. The first catches a channel from a locked
            // category while in the category with id all_id. The second catches a channel that is
            // locked itself, outside the adult categories and the lock_id category. Both read
            // playingIndex[0], so a channel must have played before zapping.
            if (categories.get(playingIndex[0]).getId().equalsIgnoreCase("all_id") && ScKitConfig.isLockedCategory(helper, ((EPGChannel) channels.get(selectedIndex[1])).getCategory_id(), ((EPGChannel) channels.get(selectedIndex[1])).getCategory_name())) {
                showChannelLockDialog((EPGChannel) channels.get(selectedIndex[1]), selectedIndex[1], 1);
                return;
            }
            if (!ScKitConfig.adultLiveCategoryIds.contains(categories.get(playingIndex[0]).getId())
                    && !categories.get(playingIndex[0]).getId().equalsIgnoreCase("lock_id")
                    && ((EPGChannel) channels.get(selectedIndex[1])).is_locked()) {
                showChannelLockDialog((EPGChannel) channels.get(selectedIndex[1]), selectedIndex[1], 1);
                return;
            }
            // setCurrentChannel updates streamId before loadStream reads it, so the stream task
            // gets the new channel's id.
            setCurrentChannel((EPGChannel) channels.get(selectedIndex[1]));
            if (!helper.isM3uMode()) {
                handler.removeCallbacks(streamLoadTask);
                loadStream(streamId);
            } else {
                updateEpgList(null);
            }
            updateChannelInfo(selectedIndex[1]);
            // Zapping brings back the overlay and restarts its 7-second hide timer.
            if (controlsView.getVisibility() == View.GONE) {
                controlsView.setVisibility(View.VISIBLE);
            }
            handler.removeCallbacks(hideOverlayTask);
            scheduleOverlayHide();
            updateChannelTitle();
            if (AppHelper.isTvDevice(getContext())) {
                channelGrid.setSelectedPosition(selectedIndex[1]);
            } else {
                channelGrid.scrollToPosition(selectedIndex[1]);
            }
        }
    }

    public final void previousChannel() {
        // Wraps the other way: row 0 moves to the last row, so with 10 channels 0 goes to 9. With
        // no channels, the index becomes -1 and the isEmpty check below stops the method. The lock
        // checks and playback then match nextChannel.
        if (selectedIndex[1] > 0) {
            selectedIndex[1] -= 1;
        } else {
            selectedIndex[1] = channels.size() - 1;
        }
        if (!channels.isEmpty() && channels.size() > selectedIndex[1]) {
            if (categories.get(playingIndex[0]).getId().equalsIgnoreCase("all_id") && ScKitConfig.isLockedCategory(helper, ((EPGChannel) channels.get(selectedIndex[1])).getCategory_id(), ((EPGChannel) channels.get(selectedIndex[1])).getCategory_name())) {
                showChannelLockDialog((EPGChannel) channels.get(selectedIndex[1]), selectedIndex[1], 1);
                return;
            }
            if (!ScKitConfig.adultLiveCategoryIds.contains(categories.get(playingIndex[0]).getId())
                    && !categories.get(playingIndex[0]).getId().equalsIgnoreCase("lock_id")
                    && ((EPGChannel) channels.get(selectedIndex[1])).is_locked()) {
                showChannelLockDialog((EPGChannel) channels.get(selectedIndex[1]), selectedIndex[1], 1);
                return;
            }
            setCurrentChannel((EPGChannel) channels.get(selectedIndex[1]));
            if (!helper.isM3uMode()) {
                handler.removeCallbacks(streamLoadTask);
                loadStream(streamId);
            } else {
                updateEpgList(null);
            }
            updateChannelInfo(selectedIndex[1]);
            updateChannelTitle();
            if (controlsView.getVisibility() == View.GONE) {
                controlsView.setVisibility(View.VISIBLE);
            }
            handler.removeCallbacks(hideOverlayTask);
            scheduleOverlayHide();
            if (AppHelper.isTvDevice(getContext())) {
                channelGrid.setSelectedPosition(selectedIndex[1]);
            } else {
                channelGrid.scrollToPosition(selectedIndex[1]);
            }
        }
    }

    // ── Playback
    public final void updateEpgList(List epgData) {
        if (epgData != null && !epgData.isEmpty()) {
            // The adapter keeps the given list itself, not a copy. Null and empty input both clear
            // the panel and show the no-information labels.
            epgAdapter.items = epgData;
            epgAdapter.notifyDataSetChanged();
            showCatchUpInfo(epgData);
            return;
        }
        epgAdapter.items = new ArrayList<>();
        epgAdapter.notifyDataSetChanged();
        showCatchUpInfo(new ArrayList<>());
    }

    public final void fetchEpgData(String streamId) {
        // The short EPG request is queued asynchronously and answered through DispatchWrapper mode
        // 13. Only exceptions thrown while building or queuing it land in the catch below, and
        // they clear the panel.
        try {
            ApiClient.create(helper.getServerUrl())
                    .getShortEpg(helper.getUsername(), helper.getPassword(), streamId)
                    .enqueue(new DispatchWrapper(13, this));
        } catch (Exception e) {
            updateEpgList(null);
        }
    }

    public final void showCatchUpInfo(List epgList) {
        if (epgList != null && !epgList.isEmpty()) {
            // The first entry is the current programme and the second is the next one. Titles are
            // base64 decoded, and start times are shifted by MyApp.startTime milliseconds before
            // formatting. Example: an offset of 3600000 shows a 20:00 start as 21:00.
            currentTitleLabel.setText(AppUtils.base64Decode(((CatchUpEpg) epgList.get(0)).getTitle()));
            String currentTimeText = new SimpleDateFormat(AppHelper.getTimeFormat(getContext()), Locale.getDefault())
                    .format(new Date(AppUtils.parseDateTime(((CatchUpEpg) epgList.get(0)).getStart()).getTime() + MyApp.startTime));
            currentTimeLabel.setText(currentTimeText);
            // The progress value is taken from the current entry unchanged.
            progressBar.setProgress(((CatchUpEpg) epgList.get(0)).getProgress());
            if (epgList.size() > 1) {
                nextTitleLabel.setText(AppUtils.base64Decode(((CatchUpEpg) epgList.get(1)).getTitle()));
                String nextTimeText = new SimpleDateFormat(AppHelper.getTimeFormat(getContext()), Locale.getDefault()).format(new Date(AppUtils.parseDateTime(((CatchUpEpg) epgList.get(1)).getStart()).getTime() + MyApp.startTime));
                nextTimeLabel.setText(nextTimeText);
            } else {
                nextTimeLabel.setText("");
                nextTitleLabel.setText(wordModels.getNo_information());
            }
        } else {
            currentTimeLabel.setText(wordModels.getNo_information());
            currentTitleLabel.setText("");
            progressBar.setProgress(0);
            nextTimeLabel.setText("");
            nextTitleLabel.setText(wordModels.getNo_information());
        }
    }

    public final void setCurrentChannel(EPGChannel channel) {
        // A null channel does nothing. Otherwise the selection is copied into playingIndex and
        // both positions are saved, so the next start reopens this channel.
        if (channel != null) {
            playingIndex[0] = selectedIndex[0];
            playingIndex[1] = selectedIndex[1];
            helper.saveCategoryPosition(playingIndex[0]);
            helper.saveChannelPosition(playingIndex[1]);
            selectedChannel = channel;
            streamId = channel.getStream_id();
            channelName = selectedChannel.getName();
            setFavoriteState(selectedChannel.is_favorite());
            setLockState(channel.is_locked());
            // M3U channels carry their own URL. Otherwise the URL is built from the server
            // settings and the stream id, with the extension from the live_stream_format
            // preference, or ts when that is empty or unreadable. Example: base B, user U,
            // password P and id 123 give B/live/U/P/123.ts.
            if (helper.isM3uMode()) {

                streamUrl = selectedChannel.getUrl();

            } else {

                String baseUrl = helper.getServerUrl();
                String username = helper.getUsername();
                String password = helper.getPassword();
                String streamId = this.streamId;

                String ext = "ts";
                try {
                    String format = ((SharedPreferences) helper.store).getString("live_stream_format", "");
                    if (format != null && !format.isEmpty()) {
                        ext = format;
                    }
                } catch (Exception ignored) {
                }

                streamUrl = baseUrl + "/live/" + username + "/" + password + "/" + streamId + "." + ext;

            }

            final String pendingUrl = streamUrl;
            // Posts a StreamRunnable in mode 1 with this URL to run 20 seconds later on a new
            // main-looper Handler. Because it is not posted on handler, the removeCallbacks calls
            // on handler do not cancel it.
            new Handler(Looper.getMainLooper()).postDelayed(new StreamRunnable(this, pendingUrl, 1), 20000L);
            // Refreshes the category row at position 1.
            categoryAdapter.notifyItemChanged(1);
            // The old player is released and cleared before playUrl builds its replacement.
            releasePlayer();
            playUrl(streamUrl);
        }
    }

    public final void playUrl(String url) {
        ExoPlayer currentPlayer = player;
        // playUrl releases the previous player itself, so callers such as onResume need not call
        // releasePlayer first.
        if (currentPlayer != null) {
            currentPlayer.release();
        }
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        // The MIME type comes from the URL. An .m3u8 path gives HLS and .mpd gives DASH. Other
        // paths, such as .ts, give a null type and the default extractors decide.
        String mimeType = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(url)));

        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setUri(Uri.parse(url)).setMediaMetadata(new MediaMetadata.Builder().setTitle("title").build()).setMimeType(mimeType);
        MediaItem item = builder.build();

        TrackSelectionParameters.Builder trackParams;
        // Subtitle preferences are set before the first track selection. The stream therefore
        // starts with the preferred text language, or with text disabled.
        if (helper.isSubtitleEnabled()) {
            // Subtitles enabled
            trackParams = new TrackSelectionParameters.Builder(getContext()).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false).setPreferredTextLanguage(helper.getSubtitleLanguage());
        } else {
            // Subtitles disabled
            trackParams = new TrackSelectionParameters.Builder(getContext()).setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true);
        }
        TrackSelectionParameters parameters = trackParams.build();

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(getContext());
        // Media requests and DRM licence requests use data source factories built with the same
        // user agent from settings.
        DataSource.Factory dataSourceFactory = PlayerFactory.createDataSourceFactory(getContext(), helper.getUserAgent());
        DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        drmProvider.setDrmHttpDataSourceFactory(PlayerFactory.createHttpDataSourceFactory(getContext(), helper.getUserAgent()));
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(getContext());
        mediaSourceFactory.setDataSourceFactory(dataSourceFactory);
        mediaSourceFactory.setDrmSessionManagerProvider(drmProvider);
        // A new player is built for every URL, with the renderers factory created with its flag
        // set to true.
        player = playerBuilder.setMediaSourceFactory(mediaSourceFactory)
                .setRenderersFactory(PlayerFactory.createRenderersFactory(getContext(), true))
                .build();

        player.setTrackSelectionParameters(parameters);

        // Both listeners are attached before prepare, so they receive the first state changes and
        // errors.
        player.addAnalyticsListener(new PlayerAnalyticsListener(this));
        player.addListener(new PlayerEventListener(this));

        // Passing true lets the player manage audio focus.
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        // Play-when-ready is set before prepare, so playback starts as soon as enough is buffered;
        // the play() call after prepare asks for the same thing.
        player.setPlayWhenReady(true);
        playerView.setPlayer(player);
        player.setMediaItem(item);
        player.prepare();
        player.play();
    }

    public final void releasePlayer() {
        // A second call does nothing, because player is null after the first release.
        if (player == null) return;

        player.stop();

        player.release();
        player = null;
        playerView.setPlayer(null);
    }

    // ── Stream loading
    public final void loadStream(String streamId) {
        // The task runs synchronously on the calling thread instead of being posted. Its reference
        // is kept so the channel-switch methods can remove it from handler.
        this.loadState = 1;
        streamLoadTask = new StreamRunnable(this, streamId, 0);
        streamLoadTask.run();
    }

    // ── Overlay helpers
    public final void scheduleOverlayHide() {
        // In this class only this method posts hideOverlayTask, and callers remove the previous
        // one first, so the controls hide 7 seconds after the latest call.
        hideOverlayTask = new ControlsHideTask(1, this);
        handler.postDelayed(hideOverlayTask, 7000L);
    }

    public final void setFullScreen(boolean full) {
        this.fullScreen = full;
        // The activity is looked up lazily. When the fragment has no activity but still has a
        // context, the app's launch intent is started as a new cleared task and the process exits.
        if (this.mainActivity == null) {
            if (getActivity() != null) {
                this.mainActivity = (MainActivity) getActivity();
            } else {
                Context context = getContext();
                if (context != null) {
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        Runtime.getRuntime().exit(0);
                    }
                }
            }
        }

        Marker marker = this.mainActivity;
        // Without an activity nothing else changes, not even this fragment's own views.
        if (marker == null) return;
        MainActivity activity = (MainActivity) marker;
        // Exceptions while changing the activity's views are swallowed, so this fragment's own
        // layout below is still applied.
        try {
            if (full) {
                // The side menu is closed through toggleMenu before the activity's menu, grid,
                // background and bottom bar are hidden. When leaving full screen, the activity
                // decides on the bottom bar itself.
                if (activity.isMenuVisible) {
                    activity.toggleMenu();
                }
                activity.menuRecycler.setVisibility(View.INVISIBLE);
                activity.channelGrid.setVisibility(View.INVISIBLE);
                activity.menuContainer.setVisibility(View.INVISIBLE);
                activity.backgroundImage.setVisibility(View.INVISIBLE);
                activity.bottomBar.setVisibility(View.INVISIBLE);
            } else {
                activity.menuRecycler.setVisibility(View.VISIBLE);
                activity.channelGrid.setVisibility(View.VISIBLE);
                activity.menuContainer.setVisibility(View.VISIBLE);
                activity.backgroundImage.setVisibility(View.VISIBLE);
                activity.updateBottomBarVisibility();
            }

        } catch (Exception ignored) {
        }
        if (full) {
            epgButton.setVisibility(View.GONE);

            favoriteButton.setVisibility(View.GONE);
            channelGrid.setVisibility(View.GONE);
            categoryGrid.setVisibility(View.GONE);
            categorySearch.setVisibility(View.GONE);
            channelSearch.setVisibility(View.GONE);
            // Margins are set to zero in both modes.
            ViewGroup.LayoutParams layoutParams = this.rootLayout.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
                this.rootLayout.requestLayout();
            }

            // Entering full screen shows the controls and restarts the 7-second hide timer.
            if (controlsView.getVisibility() == View.GONE) {
                controlsView.setVisibility(View.VISIBLE);
            }
            handler.removeCallbacks(hideOverlayTask);
            scheduleOverlayHide();

        } else {
            ViewGroup.LayoutParams layoutParams = this.rootLayout.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
                this.rootLayout.requestLayout();
            }
            epgButton.setVisibility(View.VISIBLE);

            favoriteButton.setVisibility(View.VISIBLE);
            handler.removeCallbacks(hideOverlayTask);
            // Leaving full screen hides the controls at once and cancels the pending hide. The
            // subclass hook is then called with false.
            controlsView.setVisibility(View.GONE);
            setOverlayVisible(false);
            viewState = 2;
            channelGrid.setVisibility(View.VISIBLE);
            categoryGrid.setVisibility(View.VISIBLE);
            channelSearch.setVisibility(View.VISIBLE);
            categorySearch.setVisibility(View.VISIBLE);
            // The channel adapter's highlight moves to selectedIndex[1]. The old row and the new
            // row are both notified, so both redraw before the grid takes focus.
            int newFocusIndex = selectedIndex[1];
            int oldFocusIndex = channelAdapter.focusedPosition;
            channelAdapter.focusedPosition = newFocusIndex;
            channelAdapter.notifyItemChanged(oldFocusIndex);
            channelAdapter.notifyItemChanged(newFocusIndex);
            channelGrid.requestFocus();
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.contentLayout);
        if (full) {
            // In full screen the left guideline goes to -0.23, beyond the left edge, and the
            // player guidelines span 0 to 1. Windowed mode uses 0.26 for the list column and a
            // player band from 10% to 60% of the height.
            constraintSet.setGuidelinePercent(R.id.guidelineLeft, -0.23f);
            constraintSet.setGuidelinePercent(R.id.guidelineTop, 0.0f);
            constraintSet.setGuidelinePercent(R.id.playerTop, 0.0f);
            constraintSet.setGuidelinePercent(R.id.playerBottom, 1.0f);
        } else {
            constraintSet.setGuidelinePercent(R.id.guidelineLeft, 0.26f);
            constraintSet.setGuidelinePercent(R.id.guidelineTop, 0.5f);
            constraintSet.setGuidelinePercent(R.id.playerTop, 0.1f);
            constraintSet.setGuidelinePercent(R.id.playerBottom, 0.6f);
        }
        constraintSet.applyTo(this.contentLayout);
    }

    public final void showEpgFragment() {
        // In M3U mode only a toast is shown, and nothing happens without a selected channel.
        // Otherwise CatchUpEpgFragment replaces the mainSearchFragment container, with the tag epg
        // and the channel name. It goes on the back stack so Back returns here, and the activity's
        // left focus lock is released.
        if (helper.isM3uMode()) {
            Toast.makeText(getContext(), this.wordModels.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
        } else if (selectedChannel != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = FragmentUtils.beginTransaction(fm, fm);
            String name = selectedChannel.getName();
            CatchUpEpgFragment epgFragment = new CatchUpEpgFragment();
            Bundle args = new Bundle();
            args.putString("tag", "epg");
            args.putString("name", name);
            epgFragment.setArguments(args);
            ft.replace(R.id.mainSearchFragment, epgFragment, null);
            ft.addToBackStack(null);
            ft.commit();
            ((MainActivity) mainActivity).leftFocusLocked = false;
        }
    }

    // ── Abstract/overrideable view methods
    public abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Must assign every view field used above. onCreateView calls it right after createBinding and
     * before restoreSelection reads the search fields.
     */
    public abstract void setupViews();

    /**
     * Called with false when full screen is left, after the controls are hidden.
     */
    public abstract void setOverlayVisible(boolean visible);
}
