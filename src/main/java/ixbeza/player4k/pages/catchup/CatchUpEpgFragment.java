package ixbeza.player4k.pages.catchup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import api.ApiClient;
import app.databinding.ChannelLayoutBinding;
import app.databinding.ChannelLayoutBindingImpl;
import app.livetv.ui.LivePlayerFragment;
import app.player.ui.ClickDispatcher;
import app.tv.catalog.CatalogAdapter;
import app.tv.catalog.CatchUpEpgAdapter;
import app.ui.browse.ProgressUpdateTask;
import app.util.AppUtils;
import app.versions.DispatchWrapper;
import images.ImageLoader;

import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.CatchUpEpg;
import ixbeza.player4k.models.CatchupModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.WordModels;

/**
 * The EPG guide of the live channel (LivePlayerFragment.showEpgFragment puts it over the live page
 * with the arguments tag "epg" and name): the channel's programmes by day, the focused
 * programme's details (scrolled slowly by ProgressUpdateTask kind 1), and archived programmes play
 * in CatchUpPlayerActivity. The listings come from get_simple_data_table (DispatchWrapper kind 14).
 */
public class CatchUpEpgFragment extends Fragment {
    public ChannelLayoutBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ProgressUpdateTask scrollTask = new ProgressUpdateTask(1, this);
    public AppSettings helper;
    public WordModels wordModels;
    public EPGChannel channel;
    public List epgListings;
    public ArrayList catchupDays = new ArrayList();
    public List dayEpgEvents = new ArrayList();
    public CatalogAdapter dayAdapter;
    public CatchUpEpgAdapter epgAdapter;
    public int selectedDayIndex = 0;
    public int selectedEpgIndex = 0;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new AppSettings(getContext(), 0);
        wordModels = AppHelper.getWordModels(getContext());
        channel = ((LivePlayerFragment) getParentFragment()).selectedChannel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new ChannelLayoutBindingImpl(inflater.inflate(R.layout.fragment_epg_guide, container, false));
        binding.getRoot().setOnClickListener(new ClickDispatcher(7, this));
        binding.dayGrid.setNumRows(1);
        binding.programGrid.setNumColumns(1);
        dayAdapter = new CatalogAdapter(getContext(), new ArrayList(), new CatchupActionHandler(this, 3));
        binding.dayGrid.setAdapter(dayAdapter);
        epgAdapter = new CatchUpEpgAdapter(getContext(), ((SharedPreferences) helper.store).getInt("time_format", 0) == 0, new ArrayList(), new CatchupActionHandler(this, 4));
        binding.programGrid.setAdapter(epgAdapter);
        binding.channelNameText.setText(getArguments().getString("name"));
        ImageLoader.load(getContext(), binding.thumbnailImage, channel.getStream_icon(), R.drawable.ic_channel_placeholder, R.drawable.ic_channel_placeholder, 520, 400);
        binding.stateSwitcher.showNext();
        try {
            ApiClient.create(helper.getServerUrl()).getChannelEpg(helper.getUsername(), helper.getPassword(), channel.getStream_id()).enqueue(new DispatchWrapper(14, this));
        } catch (Exception e) {
            epgListings = new ArrayList();
            showEpgListings(epgListings);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    /** Groups the listings by calendar day and opens today's (else the first) day. */
    public final void showEpgListings(List listings) {
        if (!isAdded()) {
            return;
        }
        binding.stateSwitcher.showPrevious();
        catchupDays = new ArrayList();
        CatchupModel day = null;
        for (Object item : listings) {
            CatchUpEpg epg = (CatchUpEpg) item;
            Date start = new Date(epg.getStart_timestamp() * 1000L);
            if (day == null || !day.getName().equals(dateFormat.format(start))) {
                day = new CatchupModel();
                day.setName(dateFormat.format(start));
                day.setDayofweek(dayFormat.format(start));
                day.setEpgEvents(new ArrayList<>());
                catchupDays.add(day);
            }
            day.getEpgEvents().add(epg);
        }
        selectedDayIndex = 0;
        for (int i = 0; i < catchupDays.size(); i++) {
            if (((CatchupModel) catchupDays.get(i)).getName().equals(dateFormat.format(Calendar.getInstance().getTime()))) {
                selectedDayIndex = i;
            }
        }
        dayAdapter.items = catchupDays;
        dayAdapter.focusedPosition = catchupDays.isEmpty() ? -1 : selectedDayIndex;
        dayAdapter.notifyDataSetChanged();
        if (catchupDays.isEmpty()) {
            Toast.makeText(getContext(), wordModels.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
            dayEpgEvents = new ArrayList();
            epgAdapter.setItems(dayEpgEvents);
            showDetails();
            return;
        }
        binding.dayGrid.setSelectedPosition(selectedDayIndex);
        selectDay(selectedDayIndex);
        binding.programGrid.requestFocus();
    }

    /** Lists a day's programmes with the one on air (else the first) selected. */
    public final void selectDay(int index) {
        selectedDayIndex = index;
        dayEpgEvents = ((CatchupModel) catchupDays.get(index)).getEpgEvents();
        int nowPlaying = -1;
        for (int i = 0; i < dayEpgEvents.size(); i++) {
            if (((CatchUpEpg) dayEpgEvents.get(i)).getNow_playing() == 1) {
                nowPlaying = i;
            }
        }
        selectedEpgIndex = nowPlaying == -1 ? 0 : nowPlaying;
        epgAdapter.selectedPosition = nowPlaying;
        epgAdapter.setItems(dayEpgEvents);
        binding.programGrid.setSelectedPosition(selectedEpgIndex);
        showDetails();
    }

    /** Shows the selected programme: title, start and end, length, description. */
    public final void showDetails() {
        if (dayEpgEvents.size() <= selectedEpgIndex) {
            binding.programTitleText.setText("");
            binding.startTimeText.setText("");
            binding.endTimeText.setText("");
            binding.timeSeparatorText.setVisibility(View.GONE);
            binding.durationIcon.setVisibility(View.GONE);
            binding.durationText.setText(wordModels.getNo_epg_avaliable());
            binding.descriptionText.setText("");
            return;
        }
        CatchUpEpg epg = (CatchUpEpg) dayEpgEvents.get(selectedEpgIndex);
        binding.programTitleText.setText(AppUtils.base64Decode(epg.getTitle()));
        binding.startTimeText.setText(AppUtils.formatTimestamp(epg.getStart_timestamp() * 1000L, getContext()));
        binding.endTimeText.setText(AppUtils.formatTimestamp(epg.getStop_timestamp() * 1000L, getContext()));
        binding.timeSeparatorText.setVisibility(View.VISIBLE);
        binding.durationIcon.setVisibility(View.VISIBLE);
        binding.durationText.setText(epg.getReadableDuration());
        binding.descriptionText.setText(AppUtils.base64Decode(epg.getDescription()));
        binding.infoScroll.scrollTo(0, 0);
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, 2000);
    }
}
