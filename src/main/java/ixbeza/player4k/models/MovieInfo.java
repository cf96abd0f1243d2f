package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The "info" object of get_vod_info. */
public class MovieInfo implements Serializable {

    @SerializedName("tmdb_id")
    private String tmdb_id;

    @SerializedName("name")
    private String name;

    @SerializedName("o_name")
    private String o_name;

    @SerializedName("cover_big")
    private String cover_big;

    @SerializedName("movie_image")
    private String movie_image;

    @SerializedName("releasedate")
    private String releasedate;

    @SerializedName("episode_run_time")
    private String episode_run_time;

    @SerializedName("youtube_trailer")
    private String youtube_trailer;

    @SerializedName("director")
    private String director;

    @SerializedName("actors")
    private String actors;

    @SerializedName("cast")
    private String cast;

    @SerializedName("description")
    private String description;

    @SerializedName("plot")
    private String plot;

    @SerializedName("age")
    private String age;

    @SerializedName("country")
    private String country;

    @SerializedName("genre")
    private String genre;

    @SerializedName(value = "mpaa_rating", alternate = {"rating_mpaa"})
    private String rating_mpaa;

    @SerializedName("backdrop_path")
    private List<String> backdrop_path;

    @SerializedName("duration_secs")
    private int duration_secs;

    @SerializedName("duration")
    private String duration;

    @SerializedName("rating")
    private String rating;

    public String getTmdb_id() {
        return tmdb_id;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverBig() {
        return cover_big;
    }

    public String getMovieImage() {
        return movie_image;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getYoutube_trailer() {
        return youtube_trailer;
    }

    public String getDirector() {
        return director;
    }

    public String getActors() {
        return actors;
    }

    public String getCast() {
        return cast;
    }

    public String getDescription() {
        return description;
    }

    public String getPlot() {
        return plot;
    }

    public String getAge() {
        return age;
    }

    public String getGenre() {
        return genre;
    }

    public String getRatingMpaa() {
        return rating_mpaa;
    }

    public List<String> getBackdropPath() {
        return backdrop_path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRating() {
        return rating;
    }
}
