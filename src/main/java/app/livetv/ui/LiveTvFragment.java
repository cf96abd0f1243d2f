package app.livetv.ui;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.databinding.FragmentLiveTvBinding;

import io.realm.RealmResults;

import ixbeza.player4k.R;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.EPGChannel;

/**
 * The Live TV page (layout fragment_live_tv) shared by ChannelListFragment (TV) and
 * ChannelGridFragment (phones): the views, the buttons, the overlay and the remote's keys.
 */
public abstract class LiveTvFragment extends LivePlayerFragment<FragmentLiveTvBinding> {

    @Override
    public FragmentLiveTvBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLiveTvBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupViews() {
        View root = binding.getRoot();
        contentLayout = root.findViewById(R.id.live_content_layout);
        rootLayout = root.findViewById(R.id.live_root_layout);
        categoryGrid = root.findViewById(R.id.live_category_grid);
        channelGrid = root.findViewById(R.id.live_channel_grid);
        categorySearch = root.findViewById(R.id.live_category_search);
        channelSearch = root.findViewById(R.id.live_channel_search);
        playerView = root.findViewById(R.id.live_player_view);
        loadingView = root.findViewById(R.id.live_loading_view);
        controlsView = root.findViewById(R.id.live_controls_view);
        channelIcon = root.findViewById(R.id.live_channel_icon);
        channelNumberLabel = root.findViewById(R.id.live_channel_number_label);
        channelNameLabel = root.findViewById(R.id.live_channel_name_label);
        liveLabel = root.findViewById(R.id.live_live_label);
        statusLabel = root.findViewById(R.id.live_status_label);
        currentTimeLabel = root.findViewById(R.id.live_current_time_label);
        currentTitleLabel = root.findViewById(R.id.live_current_title_label);
        durationLabel = root.findViewById(R.id.live_duration_label);
        nextTimeLabel = root.findViewById(R.id.live_next_time_label);
        nextTitleLabel = root.findViewById(R.id.live_next_title_label);
        progressBar = root.findViewById(R.id.live_progress_bar);
        favoriteIcon = root.findViewById(R.id.live_favorite_icon);
        favoriteImageButton = root.findViewById(R.id.live_favorite_image_button);
        lockIcon = root.findViewById(R.id.live_lock_icon);
        epgButton = root.findViewById(R.id.live_epg_button);
        favoriteButton = root.findViewById(R.id.live_favorite_button);
        programLabel = root.findViewById(R.id.live_program_label);
        categoryLabel = root.findViewById(R.id.live_category_label);
        channelLabel = root.findViewById(R.id.live_channel_label);
        hintLabel = root.findViewById(R.id.live_hint_label);
        epgList = root.findViewById(R.id.live_epg_list);
        favoriteImageButton.setOnClickListener(this);
        lockIcon.setOnClickListener(this);
    }

    @Override
    public void setOverlayVisible(boolean visible) {
        controlsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // EPG button: the guide; favourite buttons: toggle; lock button: toggle after the PIN.
    @Override
    public void onClick(View view) {
        if (view == epgButton) {
            showEpgFragment();
        } else if (selectedChannel == null) {
            return;
        } else if (view == lockIcon) {
            showChannelLockDialog(selectedChannel, playingIndex[1], 4);
        } else {
            toggleFavorite(selectedChannel, playingIndex[1]);
        }
    }

    /**
     * The remote: digits type a channel number (as the rows show it, played when the
     * typing pauses); GUIDE opens the guide; BACK closes the guide or leaves full screen. In full
     * screen: up / down (and channel up / down) zap, OK shows or hides the overlay, left opens the
     * channel search, right the guide, MENU the audio tracks, CAPTIONS the subtitles.
     */
    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode = event.getKeyCode();
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            int digit = keyCode - KeyEvent.KEYCODE_0;
            typedNumber = typedNumber * 10 + digit;
            typedNumberText = typedNumberText + digit;
            setOverlayVisible(true);
            handler.removeCallbacks(hideOverlayTask);
            scheduleOverlayHide();
            submitChannelNumber();
            return true;
        }
        FragmentManager fm = getChildFragmentManager();
        if (keyCode == KeyEvent.KEYCODE_BACK && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_GUIDE) {
            showEpgFragment();
            return true;
        }
        if (!fullScreen) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setFullScreen(false);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                nextChannel();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                previousChannel();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (controlsView.getVisibility() == View.GONE) {
                    setOverlayVisible(true);
                    handler.removeCallbacks(hideOverlayTask);
                    scheduleOverlayHide();
                } else {
                    setOverlayVisible(false);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                showSearchDialog();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                showEpgFragment();
                return true;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                showAudioTracks();
                return true;
            case KeyEvent.KEYCODE_CAPTIONS:
                showSubtitleTracks();
                return true;
            default:
                return false;
        }
    }

    /**
     * The end of a typed channel number (ControlsHideTask kind 2): the channel with that number
     * (1 the first) among all channels (row 1) plays, after the PIN when it is locked, as after a zap.
     */
    public final void openChannelNumber(int number) {
        int index = number - 1;
        RealmResults all = AppSettings.getInstance(getContext()).queryChannels(categories.get(1), "", helper.isM3uMode(), helper.getLiveOrder(), false).findAll();
        if (index < 0 || index >= all.size()) {
            return;
        }
        selectedIndex[0] = 1;
        categoryAdapter.selectedPosition = 1;
        categoryAdapter.notifyDataSetChanged();
        channels = all;
        channelAdapter.setItems(index, all);
        selectedIndex[1] = index;
        EPGChannel channel = (EPGChannel) all.get(index);
        if (channel.is_locked() || ScKitConfig.isLockedCategory(helper, channel.getCategory_id(), channel.getCategory_name())) {
            showChannelLockDialog(channel, index, 1);
            return;
        }
        // The same steps as a zap that the PIN let through (RingBuffer action 1).
        new RingBuffer(this, 1, index, channel, 0).onDismiss();
    }
}
