/*
 * Shows the detail screen for one movie. It finds the movie in locally stored settings, fills
 * labels from the localized word set and, outside M3U mode, sends an asynchronous VOD info request
 * whose reply goes to a ConsumerAdapter bound to this fragment. Clicks go through onClick: play
 * builds the stream URL and starts the built-in TV or mobile player, or an external player picked
 * by the stored external_player value; trailer opens or looks up a trailer; favorite toggles the
 * stored flag; back pops the fragment. handleKeyEvent moves D-pad focus between the back button,
 * the action buttons and the cast row, and a main-looper Handler runs a posted task that
 * onDestroyView cancels.
 */
package app.movie.player;

import ixbeza.player4k.R;
import android.content.ActivityNotFoundException;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import api.ApiClient;
import app.databinding.MovieInfoBinding;
import filter.KeywordFilter;
import app.player.ui.ItemClickHandler;
import app.tv.catalog.CardAdapter;
import app.ui.browse.ConsumerAdapter;
import app.util.AppUtils;
import app.util.VlcApp;
import app.versions.DispatchWrapper;

import java.util.ArrayList;
import java.util.List;

import ixbeza.player4k.base.BaseFragment;
import ixbeza.player4k.base.Marker;
import ixbeza.player4k.base.PipPlayerActivity;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.MovieInfoResponse;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.movie.MovieMobilePlayerActivity;
import ixbeza.player4k.pages.movie.MoviePlayerActivity;

public class MovieInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Starts empty; play sends it as tmdb_id and the trailer lookup puts it at the front of the
     * request path, so while unset that path begins with "/videos?api_key=".
     */
    public String tmdbId = "";
    public MovieInfoBinding binding;
    /**
     * streamId is replaced in onCreateView by the found movie's id; streamUrl is rebuilt on every
     * play click.
     */
    public String streamId = "", categoryName = "", streamUrl = "";
    public MovieModel movie;
    /**
     * May be null; play and trailer both check for null before reading it.
     */
    public MovieInfoResponse movieInfo;
    /**
     * Cast to MainActivity when D-pad left is pressed, so the Marker given to newInstance has to
     * be a MainActivity for that key.
     */
    public Marker callback;
    /**
     * Flipped by the favorite button before the storage call completes and read by
     * updateFavoriteButton to pick the icon and label.
     */
    public boolean inFavorites = false;
    public List castList = new ArrayList<>();
    public CardAdapter castAdapter;
    /**
     * Registered during field initialisation, because registerForActivityResult must be called
     * before the fragment is created.
     */
    public final ActivityResultLauncher searchLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SearchResultListener(this, 0));
    public ArrayList backdropUrls = new ArrayList<>();
    public String shownBackdropUrl = "";
    public Handler handler;
    public SlideshowRunnable slideshowTask, scrollTask;


    /**
     * Takes the fragment as an argument. A non-empty list shows the cast row and its label and
     * hands that same list to the adapter; an empty list hides both and gives the adapter a new
     * empty list. castList keeps the passed list in either case, and DPAD_DOWN checks it before
     * moving focus into the row.
     */
    public static void setCastList(MovieInfoFragment fragment, List castList) {
        fragment.castList = castList;
        if (!castList.isEmpty()) {
            fragment.binding.recyclerCast.setVisibility(View.VISIBLE);
            fragment.binding.txtCastLabel.setVisibility(View.VISIBLE);
            CardAdapter adapter = fragment.castAdapter;
            adapter.items = castList;
            adapter.notifyDataSetChanged();
            return;
        }
        fragment.binding.recyclerCast.setVisibility(View.GONE);
        fragment.binding.txtCastLabel.setVisibility(View.GONE);
        CardAdapter adapter = fragment.castAdapter;
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
    }

    /**
     * Name, stream id and category go into the arguments bundle that onCreateView reads, with a
     * fixed tag; the callback is set on the instance itself.
     */
    public static MovieInfoFragment newInstance(String name, String streamId, String categoryName, Marker callback) {
        MovieInfoFragment fragment = new MovieInfoFragment();
        Bundle args = new Bundle();
        args.putString("tag", "movie_info");
        args.putString("name", name);
        args.putString("stream_id", streamId);
        args.putString("category_name", categoryName);
        fragment.callback = callback;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        // Only key-down events are handled; false marks the event as not handled.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    requireActivity().getSupportFragmentManager().popBackStack();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // While the activity's leftFocusLocked flag is set, left presses are
                    // swallowed; otherwise the switch breaks and false is returned.
                    if (((MainActivity) callback).leftFocusLocked) {
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up climbs one row: cast row to play, any action button to back; from
                    // anywhere else the event is left unhandled.
                    if (binding.recyclerCast.hasFocus()) {
                        binding.btnPlay.requestFocus();
                    } else if (binding.btnFavorite.hasFocus() || binding.btnPlay.hasFocus() || binding.btnTrailer.hasFocus()) {
                        binding.btnBack.requestFocus();
                    } else {
                        return false;
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down descends: back to play, and an action button to the cast row only if
                    // the row has entries. A press inside the cast row, or on an action button
                    // with an empty row, is still returned as handled, so focus does not move.
                    if (binding.btnBack.hasFocus()) {
                        binding.btnPlay.requestFocus();
                    } else if (binding.btnPlay.hasFocus() || binding.btnTrailer.hasFocus() || binding.btnFavorite.hasFocus()) {
                        if (!castList.isEmpty())
                            binding.recyclerCast.requestFocus();
                    } else if (!binding.recyclerCast.hasFocus()) {
                        return false;
                    }
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void refreshContent() {
    }

    @Override
    public final boolean canGoBack() {
        // Returns requestFocus's result, that is, whether focus actually reached the play button.
        return binding.btnPlay.requestFocus();
    }

    @Override
    public final void reloadData() {
        // Strings are reloaded first because updateFavoriteButton and the label setters below read
        // them.
        wordModels = AppHelper.getWordModels(getContext());

        updateFavoriteButton();

        binding.txtMovieLabel.setText(wordModels.getMovie());
        binding.btnPlay.setText(wordModels.getPlay());
        binding.btnTrailer.setText(wordModels.getTrailer());
        binding.txtCastLabel.setText(wordModels.getCast());
    }

    public final void updateFavoriteButton() {
        if (inFavorites) {
            binding.imageFavorite.setVisibility(View.VISIBLE);
            binding.btnFavorite.setText(wordModels.getRemove_favorites());
        } else {
            binding.imageFavorite.setVisibility(View.GONE);
            binding.btnFavorite.setText(wordModels.getAdd_to_favorite());
        }
    }


    /**
     * Clears every detail text and hides the year, duration and rating rows; onCreateView calls it
     * in M3U mode, where no info request is sent.
     */
    public final void resetViews() {
        binding.imagePoster.setImageResource(R.drawable.bg_backdrop_default);
        binding.layoutYear.setVisibility(View.GONE);
        binding.txtTitle.setText("");
        binding.txtDuration.setText("");
        binding.layoutDuration.setVisibility(View.GONE);
        binding.txtYear.setText("");
        binding.txtDirector.setText("");
        binding.txtActors.setText("");
        binding.txtGenre.setText("");
        binding.txtReleaseDate.setText("");
        binding.txtRating.setText("");
        binding.txtDescription.setText("");
        binding.layoutRating.setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MovieInfoBinding.inflate(inflater, container, false);
        // movie is only assigned inside this block and is dereferenced without a check further
        // down, so the arguments from newInstance are required.
        if (getArguments() != null) {
            searchQuery = getArguments().getString("tag");
            streamId = getArguments().getString("stream_id");
            categoryName = getArguments().getString("category_name");
            // M3U entries and an empty stream id are looked up by name, otherwise by id; streamId
            // is then taken from the found movie, so a name lookup still leaves an id.
            if (helper.isM3uMode()) {
                movie = AppSettings.getInstance(getContext()).getMovieByName(getArguments().getString("name"));
            } else if (streamId.isEmpty()) {
                movie = AppSettings.getInstance(getContext()).getMovieByName(getArguments().getString("name"));
            } else {
                movie = AppSettings.getInstance(getContext()).getMovieById(streamId);
            }
            streamId = movie.getStream_id();
        }

        reloadData();


        Context context = getContext();
        ArrayList casts = new ArrayList<>();
        // Cast cards are clicked through an ItemClickHandler in mode 2 bound to this fragment; the
        // adapter starts empty and is filled by setCastList.
        ItemClickHandler clickHandler = new ItemClickHandler(2, this);
        CardAdapter adapter = new CardAdapter(0);
        adapter.items = casts;
        adapter.context = context;
        adapter.listener = clickHandler;
        castAdapter = adapter;
        binding.recyclerCast.setAdapter(adapter);
        // On TV the row keeps its own layout with looping off and focus kept across relayouts;
        // elsewhere a horizontal LinearLayoutManager is set.
        if (AppHelper.isTvDevice(getContext())) {
            binding.recyclerCast.setLoop(false);
            binding.recyclerCast.setPreserveFocusAfterLayout(true);
        } else {
            binding.recyclerCast.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        binding.btnPlay.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnTrailer.setOnClickListener(this);
        binding.btnFavorite.setOnClickListener(this);

        // One FocusChangeListener per button, told apart by the indexes 0 to 3.
        binding.btnPlay.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        binding.btnTrailer.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        binding.btnFavorite.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        binding.btnBack.setOnFocusChangeListener(new FocusChangeListener(this, 3));
        // The info request runs asynchronously, and its answer is passed through DispatchWrapper
        // to the ConsumerAdapter in mode 1. M3U mode sends no request and resets the views to
        // blanks instead.
        if (!helper.isM3uMode()) {
            String vodId = movie.getStream_id();

            ConsumerAdapter infoCallback = new ConsumerAdapter(1, this);
            ApiClient.create(helper.getServerUrl())
                    .getVodInfo(helper.getUsername(), helper.getPassword(), vodId)
                    .enqueue(new DispatchWrapper(16, infoCallback));
        } else {
            resetViews();
        }


        // Posting on the main looper keeps the tasks on the UI thread; slideshowTask is posted
        // now, while scrollTask is only created here.
        handler = new Handler(Looper.getMainLooper());
        slideshowTask = new SlideshowRunnable(this, 0);
        scrollTask = new SlideshowRunnable(this, 1);
        handler.post(slideshowTask);

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both tasks are removed with the view, so neither runs against the binding after
        // onDestroyView.
        if (handler != null && slideshowTask != null) {
            handler.removeCallbacks(slideshowTask);
        }
        if (handler != null && scrollTask != null) {
            handler.removeCallbacks(scrollTask);
        }
    }

    /**
     * A dialog that cannot be cancelled; OK passes the player number (1 or 2 from onClick) to a
     * FragmentClickListener, and Cancel goes to a CancelClickListener.
     */
    public final void showExternalPlayerDialog(final int externalPlayer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(wordModels.getInstall_external_player());

        builder.setMessage(wordModels.getWant_external_player())
            .setCancelable(false)
            .setPositiveButton(
                wordModels.getOk(),
                new FragmentClickListener(this, externalPlayer, 0)
            )
            .setNegativeButton(
                wordModels.getCancel(),
                new CancelClickListener(0)
            );

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public final void onClick(View v) {

        // play button
        if (v.getId() == R.id.btn_play) {
            // Stays 0, the built-in player, if reading the preference throws; the cast sits inside
            // the try, so a store that is not SharedPreferences also falls back to 0.
            int externalPlayer = 0;

            try {
                SharedPreferences prefs = (SharedPreferences) helper.store;
                externalPlayer = prefs.getInt("external_player", 0);
            } catch (Exception e) {
            }
            // M3U entries carry their own URL; other modes build it from server, credentials,
            // stream id and extension. Only the external players read streamUrl below.
            if (helper.isM3uMode()) {

                streamUrl = movie.getUrl();
            } else {

                streamUrl = AppHelper.buildMovieUrl(helper.getServerUrl(), helper.getUsername(), helper.getPassword(), movie.getStream_id(), movie.getExtension());
            }
            if (externalPlayer == 0) {
                Intent intent;
                // TV devices get the D-pad player activity and others the mobile one; a
                // picture-in-picture player is closed through finishPip before the new one starts.
                if (AppHelper.isTvDevice(getContext())) {
                    intent = new Intent(getContext(), MoviePlayerActivity.class);
                    PipPlayerActivity.finishPip();

                    PipPlayerActivity.finishPip();

                } else {
                    intent = new Intent(getContext(), MovieMobilePlayerActivity.class);
                    PipPlayerActivity.finishPip();

                    PipPlayerActivity.finishPip();

                }
                intent.putExtra("name", movie.getName());
                intent.putExtra("stream_id", movie.getStream_id());
                // Without loaded info the description extra is an empty string.
                intent.putExtra("description", movieInfo != null ? movieInfo.getInfo().getPlot() : "");
                intent.putExtra("category_name", categoryName);
                intent.putExtra("tmdb_id", tmdbId);

                startActivity(intent);
            } else if (externalPlayer == 1) {
                VlcApp vlcApp = AppUtils.findVlcApp(getContext());
                if (vlcApp != null) {
                    String streamUri = streamUrl;
                    try {
                        Uri uri = Uri.parse(streamUri);
                        String vlcAction = "android.intent.action.VIEW";
                        String vlcPackage = "org.videolan.vlc";
                        Intent vlcIntent = new Intent(vlcAction);
                        vlcIntent.setPackage(vlcPackage);
                        vlcIntent.setDataAndTypeAndNormalize(uri, "video/*");
                        vlcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(vlcIntent);

                    } catch (Exception e) {
                    }
                } else {
                    showExternalPlayerDialog(1);
                }
            } else if (externalPlayer == 2) {
                // Value 2: package and class come from the player the helper found, and the stream
                // is typed as an HLS playlist; only ActivityNotFoundException is caught.
                KeywordFilter videoPlayer = AppUtils.findVideoPlayer(getContext());
                if (videoPlayer != null) {
                    String packageName = videoPlayer.packageName;
                    String className = videoPlayer.className;
                    String streamUri = streamUrl;
                    try {
                        Uri uri = Uri.parse(streamUri);
                        String playerAction = "android.intent.action.VIEW";
                        Intent playerIntent = new Intent(playerAction);
                        playerIntent.setPackage(packageName);
                        playerIntent.setClassName(packageName, className);
                        playerIntent.setDataAndType(uri, "application/x-mpegURL");

                        startActivity(playerIntent);

                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    showExternalPlayerDialog(2);
                }
            }
        // trailer button
        } else if (v.getId() == R.id.btn_trailer) {

            // With info loaded, a non-empty trailer value is opened directly; otherwise trailer
            // videos are requested by tmdbId and the app's configured key, and the answer goes to
            // TrailerCallback. Without info only a toast appears.
            if (movieInfo != null) {
                String trailer = movieInfo.getInfo().getYoutube_trailer();
                if (trailer != null && !trailer.isEmpty()) {
                    AppUtils.openYoutubeVideo(getContext(), trailer);
                } else {
                    AppInfoModel model = helper.getAppInfo();
                    String trailerPath = tmdbId + "/videos?api_key=" + model.getTmdbKey();

                    ApiClient.create(ScKitConfig.tokenKey).getTrailerVideos(trailerPath)
                            .enqueue(new TrailerCallback(this, 0));

                }
            } else {
                Toast.makeText(getContext(), wordModels.getNo_trailer(), Toast.LENGTH_SHORT).show();
            }
        // favorite button
        } else if (v.getId() == R.id.btn_favorite) {
            // A category name that contains any of these words, in any letter case, is refused
            // before any state changes.
            String category = categoryName.toLowerCase();

            if (category.contains("xxx") || category.contains("porn") || category.contains("adult")) {
                Toast.makeText(getContext(), wordModels.getCant_add_this_movie(), Toast.LENGTH_SHORT).show();
                return;
            }

            // The flag flips and the button is redrawn at once, without waiting for storage;
            // SearchResultListener modes 1 and 2 tell the completion of a removal from that of an
            // addition.
            if (inFavorites) {
                inFavorites = false;
                AppSettings.getInstance(getContext()).setMovieFavorite(movie.getName(), false, new SearchResultListener(this, 1));
            } else {
                inFavorites = true;
                AppSettings.getInstance(getContext()).setMovieFavorite(movie.getName(), true, new SearchResultListener(this, 2));
            }

            updateFavoriteButton();
        // back button
        } else if (v.getId() == R.id.btn_back) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
