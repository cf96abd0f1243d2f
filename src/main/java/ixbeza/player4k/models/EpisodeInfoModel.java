package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import java.io.Serializable;

/** The "info" object of an episode (get_series_info). */
public class EpisodeInfoModel extends RealmObject implements Serializable {

    @SerializedName("movie_image")
    private String movie_image;

    @SerializedName("plot")
    private String plot;

    @SerializedName("releasedate")
    private String releasedate;

    @SerializedName("rating")
    private String rating;

    @SerializedName("name")
    private String name;

    @SerializedName("duration_secs")
    private int duration_secs;

    @SerializedName("duration")
    private String duration;

    @SerializedName("bitrate")
    private int bitrate;

    @SerializedName("tmdb_id")
    private String tmdb_id;

    public String getMovie_image() {
        return movie_image;
    }

    public String getPlot() {
        return plot;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getRating() {
        return rating;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }
}
