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
    public final Function1 callback;

    public SeriesResponseCallback(SeriesDetailFragment seriesDetailFragment, Function1 callback) {
        this.fragment = seriesDetailFragment;
        this.callback = callback;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        this.callback.invoke(null);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject jSONObject = new JSONObject(((ResponseBody) response.body()).string());
                Gson gson = new Gson();
                InfoSerie infoSerie = new InfoSerie();
                JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("info");
                if (jSONObjectOptJSONObject != null) {
                    InfoSerie.Info info = new InfoSerie.Info();
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (jSONObjectOptJSONObject.has("backdrop_path")) {
                        try {
                            JSONArray jSONArray = jSONObjectOptJSONObject.getJSONArray("backdrop_path");
                            for (int i = 0; i < jSONArray.length(); i++) {
                                arrayList.add(jSONArray.getString(i));
                            }
                        } catch (Exception ignored) {
                            arrayList.add(jSONObjectOptJSONObject.getString("backdrop_path"));
                        }
                    }
                    info.setBackdrop_path(arrayList);
                    infoSerie.setInfo(info);
                }
                JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("seasons");
                ArrayList arrayList2 = new ArrayList();
                if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() > 0) {
                    infoSerie.setSeasons(new ArrayList<>((Collection) gson.fromJson(jSONArrayOptJSONArray.toString(), new SeasonListTypeToken().getType())));
                }
                // "episodes" comes either as an array of seasons or as an object keyed by season number
                JSONArray jSONArrayOptJSONArray2 = jSONObject.optJSONArray("episodes");
                if (jSONArrayOptJSONArray2 != null) {
                    for (int seasonIndex = 0; seasonIndex < jSONArrayOptJSONArray2.length(); seasonIndex++) {
                        Season seasonFindSeason = !infoSerie.getSeasons().isEmpty() ? SeriesDetailFragment.findOrCreateSeason(this.fragment, new ArrayList(infoSerie.getSeasons()), String.valueOf(seasonIndex + 1)) : new Season(this.fragment.wordModels.getSeason() + " " + (seasonIndex + 1), seasonIndex + 1, "");
                        JSONArray jSONArrayOptJSONArray3 = jSONArrayOptJSONArray2.optJSONArray(seasonIndex);
                        ArrayList<EpisodeModel> arrayList3 = new ArrayList<>();
                        for (int episodeIndex = 0; episodeIndex < jSONArrayOptJSONArray3.length(); episodeIndex++) {
                            JSONObject jSONObjectOptJSONObject2 = jSONArrayOptJSONArray3.optJSONObject(episodeIndex);
                            EpisodeModel episodeModel = (EpisodeModel) gson.fromJson(jSONObjectOptJSONObject2.toString(), TypeToken.get(EpisodeModel.class));
                            if (jSONObjectOptJSONObject2.has("info")) {
                                try {
                                    episodeModel.setInfo((EpisodeInfoModel) gson.fromJson(jSONObjectOptJSONObject2.getJSONObject("info").toString(), TypeToken.get(EpisodeInfoModel.class)));
                                } catch (JSONException ignored) {
                                }
                            }
                            arrayList3.add(episodeModel);
                        }
                        seasonFindSeason.setEpisodeModels(arrayList3);
                        arrayList2.add(seasonFindSeason);
                    }
                } else {
                    JSONObject jSONObjectOptJSONObject3 = jSONObject.optJSONObject("episodes");
                    if (jSONObjectOptJSONObject3 != null) {
                        int seasonNumber = 1;
                        Iterator it = jSONObjectOptJSONObject3.keys();
                        while (it.hasNext()) {
                            String str = (String) it.next();
                            Season seasonFindSeason2 = !infoSerie.getSeasons().isEmpty() ? SeriesDetailFragment.findOrCreateSeason(this.fragment, new ArrayList(infoSerie.getSeasons()), str) : new Season(this.fragment.wordModels.getSeason() + " " + str, seasonNumber, "");
                            JSONArray jSONArrayOptJSONArray4 = jSONObjectOptJSONObject3.optJSONArray(str);
                            ArrayList<EpisodeModel> arrayList4 = new ArrayList<>();
                            if (jSONArrayOptJSONArray4 != null) {
                                for (int episodeIndex = 0; episodeIndex < jSONArrayOptJSONArray4.length(); episodeIndex++) {
                                    try {
                                        JSONObject jSONObjectEpisode = jSONArrayOptJSONArray4.getJSONObject(episodeIndex);
                                        EpisodeModel episodeModel2 = (EpisodeModel) gson.fromJson(jSONObjectEpisode.toString(), TypeToken.get(EpisodeModel.class));
                                        if (jSONObjectEpisode.has("info")) {
                                            try {
                                                episodeModel2.setInfo((EpisodeInfoModel) gson.fromJson(jSONObjectEpisode.getJSONObject("info").toString(), TypeToken.get(EpisodeInfoModel.class)));
                                            } catch (JSONException ignored) {
                                            }
                                        }
                                        arrayList4.add(episodeModel2);
                                    } catch (JSONException ignored) {
                                    }
                                }
                            }
                            seasonFindSeason2.setEpisodeModels(arrayList4);
                            arrayList2.add(seasonFindSeason2);
                            seasonNumber++;
                        }
                    }
                }
                infoSerie.setSeasons(arrayList2);
                this.callback.invoke(infoSerie);
                return;
            } catch (Exception e) {
                this.callback.invoke(null);
                return;
            }
        }
        this.callback.invoke(null);
    }
}
