/*
 * Retrofit callback that turns a series info response into an InfoSerie and hands it to the
 * supplied function. The function gets null after a network failure, an unsuccessful status, a
 * null body or any exception while parsing, so callers receive either a fully built result or
 * null. Parsing reads the raw body with org.json and takes the backdrop list from "info". Gson
 * decodes the "seasons" array, which serves only as a lookup table. The seasons actually returned
 * are built from "episodes", which may be an array of per-season arrays or an object keyed by
 * season. Either way, each entry is matched to a known season or given a new one, then filled with
 * Gson-decoded episodes.
 */
package ixbeza.player4k.pages.series;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixbeza.player4k.models.EpisodeInfoModel;
import ixbeza.player4k.models.EpisodeModel;
import ixbeza.player4k.models.InfoSerie;
import ixbeza.player4k.models.Season;

public final class SeriesResponseCallback implements Callback {
    public final SeriesDetailFragment fragment;
    /**
     * Called exactly once per request with the parsed InfoSerie or null.
     */
    public final Function1 callback;

    public SeriesResponseCallback(SeriesDetailFragment fragment, Function1 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        this.callback.invoke(null);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        // The body is read as a string once here; a non-2xx status or missing body falls through
        // to invoke(null) at the end.
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject json = new JSONObject(((ResponseBody) response.body()).string());
                Gson gson = new Gson();
                InfoSerie infoSerie = new InfoSerie();
                // Without an "info" object no Info is set on the result, so backdrops stay
                // whatever InfoSerie holds by default.
                JSONObject infoJson = json.optJSONObject("info");
                if (infoJson != null) {
                    InfoSerie.Info info = new InfoSerie.Info();
                    ArrayList<String> backdrops = new ArrayList<>();
                    if (infoJson.has("backdrop_path")) {
                        try {
                            // getJSONArray throws when backdrop_path is a plain string, and the
                            // catch then stores that string as the single entry; for example
                            // "a.jpg" becomes ["a.jpg"].
                            JSONArray backdropArray = infoJson.getJSONArray("backdrop_path");
                            for (int i = 0; i < backdropArray.length(); i++) {
                                backdrops.add(backdropArray.getString(i));
                            }
                        } catch (Exception ignored) {
                            backdrops.add(infoJson.getString("backdrop_path"));
                        }
                    }
                    info.setBackdrop_path(backdrops);
                    infoSerie.setInfo(info);
                }
                JSONArray seasonsArray = json.optJSONArray("seasons");
                // Collects the seasons built from "episodes"; it replaces the decoded seasons at
                // the end, so with no "episodes" key at all the result has an empty season list.
                ArrayList seasons = new ArrayList();
                if (seasonsArray != null && seasonsArray.length() > 0) {
                    // Decoded seasons are kept only so the episode loops below can match season
                    // numbers against them.
                    infoSerie.setSeasons(new ArrayList<>((Collection) gson.fromJson(seasonsArray.toString(), new SeasonListTypeToken().getType())));
                }
                // "episodes" comes either as an array of seasons or as an object keyed by season number
                JSONArray episodesArray = json.optJSONArray("episodes");
                if (episodesArray != null) {
                    for (int seasonIndex = 0; seasonIndex < episodesArray.length(); seasonIndex++) {
                        // Array position i maps to season number i + 1. A known season is looked
                        // up in a copy of the decoded list; otherwise a new one is named from the
                        // localized season word, e.g. index 1 gives "<word> 2" with number 2.
                        Season season = !infoSerie.getSeasons().isEmpty() ? SeriesDetailFragment.findOrCreateSeason(this.fragment, new ArrayList(infoSerie.getSeasons()), String.valueOf(seasonIndex + 1)) : new Season(this.fragment.wordModels.getSeason() + " " + (seasonIndex + 1), seasonIndex + 1, "");
                        JSONArray seasonEpisodes = episodesArray.optJSONArray(seasonIndex);
                        ArrayList<EpisodeModel> episodes = new ArrayList<>();
                        // If an entry is not an array, seasonEpisodes is null; the length call
                        // then throws, and the outer catch reports null.
                        for (int episodeIndex = 0; episodeIndex < seasonEpisodes.length(); episodeIndex++) {
                            JSONObject episodeJson = seasonEpisodes.optJSONObject(episodeIndex);
                            // Gson decodes the episode, then its nested "info" is decoded again on
                            // its own; if that step throws JSONException, the episode keeps what
                            // the first pass produced.
                            EpisodeModel episodeModel = gson.fromJson(episodeJson.toString(), TypeToken.get(EpisodeModel.class));
                            if (episodeJson.has("info")) {
                                try {
                                    episodeModel.setInfo(gson.fromJson(episodeJson.getJSONObject("info").toString(), TypeToken.get(EpisodeInfoModel.class)));
                                } catch (JSONException ignored) {
                                }
                            }
                            episodes.add(episodeModel);
                        }
                        season.setEpisodeModels(episodes);
                        seasons.add(season);
                    }
                } else {
                    JSONObject episodesByKey = json.optJSONObject("episodes");
                    if (episodesByKey != null) {
                        // Counts keys in iteration order and is used only for new seasons: keys
                        // "1" and "3" give names ending in 1 and 3 but numbers 1 and 2.
                        int seasonNumber = 1;
                        Iterator it = episodesByKey.keys();
                        while (it.hasNext()) {
                            String seasonKey = (String) it.next();
                            Season season = !infoSerie.getSeasons().isEmpty() ? SeriesDetailFragment.findOrCreateSeason(this.fragment, new ArrayList(infoSerie.getSeasons()), seasonKey) : new Season(this.fragment.wordModels.getSeason() + " " + seasonKey, seasonNumber, "");
                            JSONArray seasonEpisodes = episodesByKey.optJSONArray(seasonKey);
                            ArrayList<EpisodeModel> episodes = new ArrayList<>();
                            // A key without an episode array still yields a season, with an empty
                            // episode list.
                            if (seasonEpisodes != null) {
                                for (int episodeIndex = 0; episodeIndex < seasonEpisodes.length(); episodeIndex++) {
                                    try {
                                        // Unlike the array form, an entry that is not a JSON
                                        // object skips just that episode instead of failing the
                                        // whole response.
                                        JSONObject episodeJson = seasonEpisodes.getJSONObject(episodeIndex);
                                        EpisodeModel episodeModel = gson.fromJson(episodeJson.toString(), TypeToken.get(EpisodeModel.class));
                                        if (episodeJson.has("info")) {
                                            try {
                                                episodeModel.setInfo(gson.fromJson(episodeJson.getJSONObject("info").toString(), TypeToken.get(EpisodeInfoModel.class)));
                                            } catch (JSONException ignored) {
                                            }
                                        }
                                        episodes.add(episodeModel);
                                    } catch (JSONException ignored) {
                                    }
                                }
                            }
                            season.setEpisodeModels(episodes);
                            seasons.add(season);
                            seasonNumber++;
                        }
                    }
                }
                // The seasons built from "episodes" replace the decoded list, so only seasons that
                // appear in "episodes" are returned.
                infoSerie.setSeasons(seasons);
                this.callback.invoke(infoSerie);
                return;
            } catch (Exception e) {
                // Any parse error, including a null entry or bad JSON, reports null instead of a
                // partial result.
                this.callback.invoke(null);
                return;
            }
        }
        this.callback.invoke(null);
    }
}
