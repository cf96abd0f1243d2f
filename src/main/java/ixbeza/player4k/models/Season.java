package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/** A season (get_series_info "seasons") with its episodes, which the app fills in. */
public class Season implements Serializable {

    @SerializedName("air_date")
    private String air_date;

    @SerializedName("episode_count")
    private int episode_count;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("overview")
    private String overview;

    @SerializedName("season_number")
    private int season_number;

    @SerializedName("cover")
    private String cover;

    @SerializedName("cover_big")
    private String cover_big;

    private ArrayList<EpisodeModel> episodeModels = new ArrayList<>();

    public Season() {
    }

    public Season(String name, int season_number, String cover) {
        this.name = name;
        this.season_number = season_number;
        this.cover = cover;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSeason_number() {
        return season_number;
    }

    public ArrayList<EpisodeModel> getEpisodeModels() {
        return episodeModels;
    }

    public void setEpisodeModels(ArrayList<EpisodeModel> episodeModels) {
        this.episodeModels = episodeModels;
    }
}
