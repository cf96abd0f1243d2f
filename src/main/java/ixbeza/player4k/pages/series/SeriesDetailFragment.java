/*
 * Shows one series, lets the user browse its seasons and episodes, and starts playback.
 * onCreateView loads the SeriesModel from the local Realm store, by name in M3U mode or when
 * series_id is empty and otherwise by series_id. It then either requests season info from the
 * server, passing the reply to SeriesResponseCallback, or builds infoSerie from locally stored
 * seasons and calls showSeasons, which fills the two adapters. seasonPos and episodePos form the
 * shared cursor: showSeasons and selectSeason set them from the series' saved positions, and
 * onClick and playEpisode read them to pick the episode, save it as the resume point and launch a
 * player.
 */
package ixbeza.player4k.pages.series;

import ixbeza.player4k.R;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.SharedCallbacks;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import androidx.appcompat.app.AlertDialog;
import api.ApiClient;
import app.ui.browse.ConsumerAdapter;
import app.tv.catalog.CatalogAdapter;
import app.tv.catalog.EpisodeAdapter;
import databinding.SeriesDetailBinding;
import filter.KeywordFilter;
import app.movie.player.CancelClickListener;
import app.movie.player.FragmentClickListener;
import app.util.AppUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.Marker;
import ixbeza.player4k.base.PipPlayerActivity;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.InfoSerie;
import ixbeza.player4k.models.ResumeModel;
import ixbeza.player4k.models.Season;
import ixbeza.player4k.models.SeriesModel;
import ixbeza.player4k.pages.MainActivity;

/**
 * Detail screen for one series: season row, episode row, play, trailer, favorite and back buttons,
 * with D-pad focus routed between them by hand. navigator must be a MainActivity, because
 * handleKeyEvent casts it.
 */
public class SeriesDetailFragment extends BaseFragment implements View.OnClickListener {

    public SeriesDetailBinding binding;
    public SeriesModel series;
    public InfoSerie infoSerie;
    public CatalogAdapter seasonAdapter;
    public EpisodeAdapter episodeAdapter;
    /**
     * Index of the current episode within the season at seasonPos; selectSeason resets it to 0
     * unless the saved episode applies, and playEpisode overwrites it with the played position.
     */
    public int episodePos = 0;
    /**
     * Index into infoSerie.getSeasons(); showSeasons takes it from series.getSeason_pos() and
     * falls back to 0 when that index is past the last season.
     */
    public int seasonPos = 0;
    public ArrayList backdropUrls = new ArrayList();
    public String currentBackdrop;
    /**
     * Starts false and is flipped only by the favorite button; updateFavoriteButton reads it to
     * choose the icon visibility and the label.
     */
    public boolean isFavorite = false;
    public String seriesName = "";
    /**
     * Supplied only through newInstance and held on this instance, not in the arguments Bundle.
     */
    public Marker navigator;
    public Handler handler;
    /**
     * Two BackdropSlideshow runnables, kinds 0 and 1; onCreateView posts only the first.
     */
    public BackdropSlideshow backdropRunnable, plotScrollRunnable;


    // Returns the season with the given number, or a new empty season labelled with that number.
    public static Season findOrCreateSeason(SeriesDetailFragment fragment, ArrayList seasons, String seasonNumber) {
        // Matches by comparing the requested text with the season number printed as a string, so
        // "01" does not match season 1 and falls through to a new season labelled "01" with number
        // 1.
        int size = seasons.size();
        for (int i = 0; i < size; i++) {
            Season season = (Season) seasons.get(i);
            if (seasonNumber.equals(String.valueOf(season.getSeason_number())))
                return season;
        }
        // Integer.parseInt throws NumberFormatException when seasonNumber is not an integer; the
        // new season is returned but not added to the list.
        return new Season(fragment.wordModels.getSeason() + " " + seasonNumber, Integer.parseInt(seasonNumber), "");
    }

    /**
     * The "tag" argument is read back into searchQuery by both onCreate and onCreateView.
     */
    public static SeriesDetailFragment newInstance(String name, String seriesId, String categoryName, Marker callback) {
        SeriesDetailFragment fragment = new SeriesDetailFragment();
        Bundle args = new Bundle();
        args.putString("tag", "series_details");
        args.putString("name", name);
        args.putString("series_id", seriesId);
        args.putString("category_name", categoryName);
        fragment.navigator = callback;
        fragment.setArguments(args);
        return fragment;
    }

    // Lifecycle hook: redraws the season list.
    @Override
    public final void onResume() {
        super.onResume();
        showSeasons();
    }

    /**
     * Acts only on key-down events and returns true when it consumes the key. Up moves episodes to
     * seasons to play, and any action button to back; Down reverses this, back to play to seasons
     * to episodes; Left and Right wrap the two lists at their ends.
     */
    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    getParentFragmentManager().popBackStack();
                    return true;

                case KeyEvent.KEYCODE_DPAD_UP:
                    if (binding.episodeList.hasFocus()) {
                        binding.seasonList.requestFocus();
                        return true;
                    } else if (binding.seasonList.hasFocus()) {
                        binding.btnPlay.requestFocus();
                        return true;
                    }

                    if (binding.btnFavorite.hasFocus() || binding.btnTrailer.hasFocus() || binding.btnPlay.hasFocus()) {
                        binding.btnBack.requestFocus();
                        return true;
                    }

                    return false;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (binding.btnBack.hasFocus()) {
                        binding.btnPlay.requestFocus();
                        return true;
                    }
                    if (binding.btnFavorite.hasFocus() || binding.btnTrailer.hasFocus() || binding.btnPlay.hasFocus()) {
                        binding.seasonList.requestFocus();
                        return true;
                    } else if (binding.seasonList.hasFocus()) {
                        binding.episodeList.requestFocus();
                        return true;
                    } else if (binding.episodeList.hasFocus()) {
                        // Down on the episode row is consumed so focus does not leave the list.
                        return true;
                    }
                    return false;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left on the first season scrolls to the last one and posts a FocusRequester
                    // of kind 2 to run 200 ms later, after the scroll has had time to lay out;
                    // with 5 seasons lastPosition is 4.
                    if (binding.seasonList.hasFocus() && seasonPos == 0) {
                        int lastPosition = infoSerie.getSeasons().size() - 1;
                        binding.seasonList.scrollToPosition(lastPosition);
                        binding.seasonList.postDelayed(new FocusRequester(this, 2), 200);
                    }

                    if (binding.episodeList.hasFocus() && episodePos == 0) {
                        // The episode count comes from the season at seasonPos, so seasonPos must
                        // be a valid index; with 10 episodes the list scrolls to 9.
                        int lastPosition = ((Season) infoSerie.getSeasons().get(seasonPos)).getEpisodeModels().size() - 1;
                        binding.episodeList.scrollToPosition(lastPosition);
                        binding.episodeList.postDelayed(new FocusRequester(this, 3), 200);
                    }
                    // Returns MainActivity's leftFocusLocked rather than true, so Left is consumed
                    // only while that flag is set, even when a wrap was scheduled.
                    return ((MainActivity) navigator).leftFocusLocked;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right on the last season scrolls back to 0 and posts kind 0; the key is
                    // still reported as not consumed.
                    if (binding.seasonList.hasFocus() && seasonPos == infoSerie.getSeasons().size() - 1) {
                        binding.seasonList.scrollToPosition(0);
                        binding.seasonList.postDelayed(new FocusRequester(this, 0), 200);
                    }

                    // The same wrap for the last episode of the current season, posting kind 1.
                    if (binding.episodeList.hasFocus() && episodePos == ((Season) infoSerie.getSeasons().get(seasonPos)).getEpisodeModels().size() - 1) {
                        binding.episodeList.scrollToPosition(0);
                        binding.episodeList.postDelayed(new FocusRequester(this, 1), 200);
                        return false;
                    }
                    return false;
            }
        }
        return false;
    }

    @Override
    public final void refreshContent() {

    }

    @Override
    public final boolean canGoBack() {
        // Returns whether the play button accepted focus, which is the boolean that requestFocus
        // reports.
        return binding.btnPlay.requestFocus();
    }

    @Override
    public final void reloadData() {
        // wordModels must be refreshed first, because updateFavoriteButton and the label lines
        // below read it.
        this.wordModels = AppHelper.getWordModels(getContext());
        updateFavoriteButton();
        binding.txtSeriesLabel.setText(wordModels.getSeriesOne());
        binding.btnPlay.setText(wordModels.getPlay());
        binding.btnTrailer.setText(wordModels.getTrailer_series());
    }

    // Reads the fragment tag from the arguments.
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.searchQuery = getArguments().getString("tag");
        }
    }

    // Inflates the layout, loads the series and sets up the season and episode lists.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_series_detail through the data-binding helper without attaching it to
        // container, since the fragment attaches the returned root itself.
        this.binding = (SeriesDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_series_detail, container, false, null);

        if (getArguments() != null) {
            this.searchQuery = getArguments().getString("tag");
            String name = "";

            String seriesId = getArguments().getString("series_id");
            // getString returns null when series_id is absent, and isEmpty would then throw unless
            // M3U mode short-circuits the test; the lookup result is used below without a null
            // check, so the series must exist in the store.
            if (helper.isM3uMode() || seriesId.isEmpty()) {
                AppSettings settings = AppSettings.getInstance(getContext());
                name = getArguments().getString("name");
                series = (SeriesModel) com.google.android.material.datepicker.CommonHelpers.findFirst((Realm) settings.store, SeriesModel.class, "name", name);
            } else {
                series = (SeriesModel) com.google.android.material.datepicker.CommonHelpers.findFirst((Realm) AppSettings.getInstance(getContext()).store, SeriesModel.class, "series_id", seriesId);
            }
            series.getSeries_id();
        }

        // Runs before any click handler or dialog can read wordModels.
        reloadData();

        // setup clicks
        binding.btnPlay.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnTrailer.setOnClickListener(this);
        binding.btnFavorite.setOnClickListener(this);
        binding.btnPlay.setOnFocusChangeListener(new FocusFlagListener(this, 0));
        binding.btnTrailer.setOnFocusChangeListener(new FocusFlagListener(this, 1));
        binding.btnFavorite.setOnFocusChangeListener(new FocusFlagListener(this, 2));
        binding.btnBack.setOnFocusChangeListener(new FocusFlagListener(this, 3));

        Context context = getContext();
        ArrayList seasons = new ArrayList();
        // The season row starts with an empty list and no highlighted item (-1); showSeasons later
        // swaps in the real seasons and highlight.
        SelectionHandler seasonListener = new SelectionHandler(this, 0);
        CatalogAdapter catalogAdapter = new CatalogAdapter(3);
        catalogAdapter.focusedPosition = -1;
        catalogAdapter.extra = context;
        catalogAdapter.items = seasons;
        catalogAdapter.callback = seasonListener;
        seasonAdapter = catalogAdapter;
        binding.seasonList.setAdapter(catalogAdapter);

        // On TV devices the row is one line without looping, which is why handleKeyEvent wraps by
        // hand; elsewhere a horizontal LinearLayoutManager is used.
        if (AppHelper.isTvDevice(getContext())) {
            binding.seasonList.setNumRows(1);
            binding.seasonList.setLoop(false);
            binding.seasonList.setPreserveFocusAfterLayout(true);
        } else
            binding.seasonList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        Context episodeContext = getContext();
        ArrayList episodes = new ArrayList();
        // The episode adapter starts empty, with selectedPosition taken from episodePos, which is
        // 0 on a fresh fragment.
        int selectedEpisode = this.episodePos;
        series.getName();
        ArrayList progressList = new ArrayList();
        SelectionHandler episodeListener = new SelectionHandler(this, 1);
        EpisodeAdapter adapter = new EpisodeAdapter();
        adapter.context = episodeContext;
        adapter.episodes = episodes;
        adapter.selectedPosition = selectedEpisode;
        adapter.progressValues = progressList;
        adapter.listener = episodeListener;
        episodeAdapter = adapter;
        binding.episodeList.setAdapter(adapter);

        if (AppHelper.isTvDevice(getContext())) {
            binding.episodeList.setNumRows(1);
            binding.episodeList.setLoop(false);
            binding.episodeList.setPreserveFocusAfterLayout(true);
        } else binding.episodeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Outside M3U mode the season info is fetched from the server with the stored credentials,
        // and the reply goes to SeriesResponseCallback with a ConsumerAdapter bound to this
        // fragment. In M3U mode the seasons come from local settings keyed by series name and are
        // shown at once.
        if (!helper.isM3uMode()) {
            String seriesId = series.getSeries_id();
            ConsumerAdapter consumer = new ConsumerAdapter(9, this);
            ApiClient.create(helper.getServerUrl())
                    .getSeriesInfoRaw(helper.getUsername(), helper.getPassword(), seriesId).enqueue(new SeriesResponseCallback(this, consumer));
        } else {
            ArrayList seasonList = AppSettings.getInstance(getContext()).getSeasons(series.getName());
            infoSerie = new InfoSerie();
            infoSerie.setSeasons(seasonList);
            showSeasons();
        }

        // The backdrop runnables run on the main looper; onDestroy() removes both so none fire after the
        // view is gone.
        handler = new Handler(Looper.getMainLooper());
        backdropRunnable = new BackdropSlideshow(this, 0);
        plotScrollRunnable = new BackdropSlideshow(this, 1);
        // Only backdropRunnable is started here; plotScrollRunnable is not posted in this method.
        handler.post(backdropRunnable);

        return binding.getRoot();
    }

    /**
     * Restores the saved episode only for the saved season and only when that index fits. For
     * example, with saved season 2 and episode 7, picking season 2 with 10 episodes gives
     * episodePos 7, with 5 episodes gives 0, and picking season 1 gives 0.
     */
    public final void selectSeason(Season season, int position) {
        this.episodePos = 0;
        this.seasonPos = position;

        if (position == series.getSeason_pos() && !season.getEpisodeModels().isEmpty() && series.getEpisode_pos() < season.getEpisodeModels().size())
            this.episodePos = series.getEpisode_pos();

        // Posted, so the focus request runs after this method returns and after the scroll below
        // has been requested.
        binding.episodeList.post(new FocusRequester(this, 4));
        binding.episodeList.scrollToPosition(episodePos);
    }

    public final void playEpisode(int position, final EpisodeModel episodeModel) {
        this.episodePos = position;

        // The resume point is saved before any player starts, using the season and episode being
        // played.
        AppSettings.getInstance(getContext()).updateSeriesPosition(series.getName(), true, seasonPos, episodePos, new ResumeSeriesTask(this, 1));

        // The external_player preference selects the player: 0 is the built-in player, 1 and 2 are
        // external apps, and any other value launches nothing.
        int externalPlayer = 0;
        try {
            // A missing value, or a store that is not SharedPreferences, leaves externalPlayer at
            // 0.
            externalPlayer = ((SharedPreferences) helper.store).getInt("external_player", 0);
        } catch (Exception e) {
            // falls back to the built-in player
        }

        String url = "";

        // The URL is the episode's own URL in M3U mode, otherwise built from the server URL,
        // credentials, episode id and extension; the built-in player branch does not use it.
        if (helper.isM3uMode()) {
            url = episodeModel.getUrl();
        } else url = AppHelper.buildSeriesUrl(helper.getServerUrl(), helper.getUsername(), helper.getPassword(), episodeModel.getId(), episodeModel.getContainer_extension());

        switch (externalPlayer) {
            case 0:
                // Outside M3U mode the current season's episode list is stored as JSON under
                // episode_models; apply() writes to disk asynchronously but updates the in-memory
                // preferences at once.
                if (!helper.isM3uMode()) {
                    List<EpisodeModel> episodeModels = ((Season) infoSerie.getSeasons().get(seasonPos)).getEpisodeModels();
                    SharedPreferences.Editor editor = ((SharedPreferences) helper.store).edit();
                    editor.putString("episode_models", ((Gson) helper.gson).toJson(episodeModels));
                    editor.apply();
                }

                Intent intent;
                if (AppHelper.isTvDevice(getContext())) {
                    intent = new Intent(getContext(), SeriesPlayerActivity.class);
                } else {
                    intent = new Intent(getContext(), SeriesMobilePlayerActivity.class);
                }

                PipPlayerActivity.finishPip();
                PipPlayerActivity.finishPip();

                // The extras carry indices into infoSerie's seasons and episodes, plus names and
                // the tmdb value.
                intent.putExtra("stream_id", series.getSeries_id());
                intent.putExtra("season_pos", seasonPos);
                intent.putExtra("position", position);
                intent.putExtra("series_name", series.getName());
                intent.putExtra("season_name", ((Season) infoSerie.getSeasons().get(seasonPos)).getName());
                intent.putExtra("tmdb_id", series.getTmdb());
                startActivity(intent);
                break;
            case 1:
                // Option 1 targets a fixed package and component; when AppUtils.findVlcApp returns
                // null, showInstallPlayerDialog(1) is shown instead.
                if (AppUtils.findVlcApp(getContext()) != null) {
                    String title = episodeModel.getTitle();

                    Uri uri = Uri.parse(url);
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("org.videolan.vlc");
                    intent.setDataAndTypeAndNormalize(uri, "video/*");
                    intent.putExtra("title", title);
                    intent.putExtra("from_start", true);
                    intent.putExtra("position", 90000l);
                    intent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                    startActivity(intent);
                } else showInstallPlayerDialog(1);
                break;
            case 2:
                // Option 2 uses the package and class that AppUtils.findVideoPlayer reports and
                // sends the URL with the HLS playlist MIME type; if that activity cannot be
                // started, the exception is swallowed and nothing is shown.
                KeywordFilter videoPlayer = AppUtils.findVideoPlayer(getContext());
                if (videoPlayer != null) {
                    String packageName = videoPlayer.packageName;
                    String componentClass = videoPlayer.className;
                    try {
                        Uri videoUri = Uri.parse(url);
                        Intent playerIntent = new Intent(Intent.ACTION_VIEW);
                        playerIntent.setPackage(packageName);
                        playerIntent.setClassName(packageName, componentClass);
                        playerIntent.setDataAndType(videoUri, "application/x-mpegURL");
                        startActivity(playerIntent);
                    } catch (ActivityNotFoundException e) {
                        // Do nothing
                    }
                } else showInstallPlayerDialog(2);
                break;
        }
    }

    /**
     * Depends on wordModels already being loaded by reloadData.
     */
    public final void updateFavoriteButton() {
        if (isFavorite) {
            binding.imageFavorite.setVisibility(View.VISIBLE);
            binding.btnFavorite.setText(wordModels.getRemove_favorites());
        } else {
            binding.imageFavorite.setVisibility(View.GONE);
            binding.btnFavorite.setText(wordModels.getAdd_to_favorite());
        }
    }

    public final void showSeasons() {
        // Nothing happens until infoSerie is set, so onResume() before the server reply does nothing;
        // nor for a series without seasons.
        if (infoSerie == null || infoSerie.getSeasons().isEmpty()) return;

        CatalogAdapter adapter = seasonAdapter;

        // The season row is filled first, then seasonPos moves to the saved season; with 3 seasons
        // and a saved index of 5, seasonPos becomes 0.
        adapter.items = infoSerie.getSeasons();
        adapter.focusedPosition = seasonPos;
        adapter.notifyDataSetChanged();

        seasonPos = series.getSeason_pos();

        if (seasonPos > infoSerie.getSeasons().size() - 1)
            seasonPos = 0;

        // One resume value per episode, looked up by series name, season name and episode title
        // joined with no separator, so "A", "S1" and "E1" give the key "AS1E1".
        ArrayList<Integer> progressValues = new ArrayList();

        for (EpisodeModel episodeModel : ((Season) infoSerie.getSeasons().get(seasonPos)).getEpisodeModels()) {
            String name = series.getName() + ((Season) infoSerie.getSeasons().get(seasonPos)).getName();
            String title = episodeModel.getTitle();
            int savedPosition = getResumePosition(name + title);
            progressValues.add(savedPosition);
        }


        EpisodeAdapter episodesAdapter = episodeAdapter;
        List<EpisodeModel> episodeModels = ((Season) infoSerie.getSeasons().get(seasonPos)).getEpisodeModels();
        ((Season) infoSerie.getSeasons().get(seasonPos)).getName();

        episodesAdapter.episodes = episodeModels;
        episodesAdapter.seasonNumber = seasonPos;
        episodesAdapter.progressValues = progressValues;
        episodesAdapter.notifyDataSetChanged();

        // selectSeason sets episodePos and scrolls the episode row; the season highlight then
        // moves to seasonPos and the season row takes focus.
        selectSeason((Season) infoSerie.getSeasons().get(seasonPos), seasonPos);

        int prev = adapter.focusedPosition;
        adapter.focusedPosition = seasonPos;

        // -1 means no season was highlighted yet, so there is no old item to redraw.
        if (prev != -1) adapter.notifyItemChanged(prev);

        adapter.notifyItemChanged(seasonPos);

        binding.seasonList.setSelectedPosition(seasonPos);
        binding.seasonList.requestFocus();
    }


    /**
     * Scans the resume list with a case-insensitive name match and returns the first match's
     * getPro value; 0 means no saved progress.
     */
    public final int getResumePosition(String query) {
        List<ResumeModel> resumeModels = helper.getResumeList();
        for (int i = 0; i < resumeModels.size(); i++)
            if (((ResumeModel) resumeModels.get(i)).getName().equalsIgnoreCase(query))
                return ((ResumeModel) resumeModels.get(i)).getPro();

        return 0;
    }

    public final void showInstallPlayerDialog(int externalPlayer) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(wordModels.getInstall_external_player());
        String message = wordModels.getWant_external_player();
        dialog.setMessage(message);
        // Not cancelable, so the user must pick OK or Cancel; OK passes externalPlayer to
        // FragmentClickListener with kind 2.
        dialog.setCancelable(false);

        String ok = wordModels.getOk();
        FragmentClickListener okListener = new FragmentClickListener(this, externalPlayer, 2);
        dialog.setPositiveButton(ok, okListener);
        String cancel = wordModels.getCancel();
        CancelClickListener cancelListener = new CancelClickListener(2);
        dialog.setNegativeButton(cancel, cancelListener);
        dialog.create().show();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_play) {
            // Play needs a loaded series, at least one season, and episodes in the current season;
            // episodePos is used as it is.
            if (series != null && infoSerie != null && !infoSerie.getSeasons().isEmpty() && !((Season) infoSerie.getSeasons().get(seasonPos)).getEpisodeModels().isEmpty())
                playEpisode(episodePos, (EpisodeModel) ((Season) infoSerie.getSeasons().get(seasonPos)).getEpisodeModels().get(episodePos));
            else
                Toast.makeText(getContext(), wordModels.getNo_episode(), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.btn_trailer) {
            if (series != null) {
                String trailerUrl = series.getYoutube();
                // A stored trailer link opens directly; otherwise the trailer videos are requested
                // by a path built from the series' tmdb value and the app key, and the reply is
                // handled by SharedCallbacks of kind 25.
                if (trailerUrl != null && !trailerUrl.isEmpty()) {
                    AppUtils.openYoutubeVideo(getContext(), trailerUrl);
                    return;
                } else {
                    AppInfoModel appInfo = helper.getAppInfo();
                    String url = series.getTmdb() + "/videos?api_key=" + appInfo.getTmdbKey();
                    ApiClient.create(ScKitConfig.sessionKey).getTrailerVideos(url).enqueue((retrofit2.Callback) new SharedCallbacks(25, this));
                }
            } else
                Toast.makeText(getContext(), wordModels.getNo_trailer(), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.btn_favorite) {
            // The flag and label change at once, while the settings write gets a ResumeSeriesTask
            // of kind 0 for removal and kind 2 for adding.
            if (isFavorite) {
                isFavorite = false;
                AppSettings.getInstance(getContext()).setSeriesFavorite(series.getName(), false, new ResumeSeriesTask(this, 0));
            } else {
                isFavorite = true;
                AppSettings.getInstance(getContext()).setSeriesFavorite(series.getName(), true, new ResumeSeriesTask(this, 2));
            }
            updateFavoriteButton();
        } else if (view.getId() == R.id.btn_back) {
            // Pops the activity's fragment manager, whereas the back key in handleKeyEvent pops
            // the parent fragment manager.
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }


    // Lifecycle hook: stops the pending backdrop callbacks.
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment destroyed before onCreateView created the handler.
        if (handler != null && backdropRunnable != null)
            handler.removeCallbacks(backdropRunnable);

        if (handler != null && plotScrollRunnable != null)
            handler.removeCallbacks(plotScrollRunnable);
    }


}
