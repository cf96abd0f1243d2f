package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/** The answer of get_series_info: the series info and its seasons (episodes parsed apart). */
public class InfoSerie implements Serializable {

    @SerializedName("info")
    private Info info;

    @SerializedName("seasons")
    private ArrayList<Season> seasons = new ArrayList<>();

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public ArrayList<Season> getSeasons() {
        return seasons;
    }

    public void setSeasons(ArrayList<Season> seasons) {
        this.seasons = seasons;
    }

    /** The "info" object of get_series_info. */
    public static class Info implements Serializable {

        @SerializedName("name")
        private String name;

        @SerializedName("cover")
        private String cover;

        @SerializedName("plot")
        private String plot;

        @SerializedName("cast")
        private String cast;

        @SerializedName("director")
        private String director;

        @SerializedName("genre")
        private String genre;

        @SerializedName(value = "releaseDate", alternate = {"release_date"})
        private String releaseDate;

        @SerializedName("last_modified")
        private String last_modified;

        @SerializedName("rating")
        private String rating;

        @SerializedName("rating_5based")
        private String rating_5based;

        @SerializedName("backdrop_path")
        private ArrayList<String> backdrop_path = new ArrayList<>();

        @SerializedName("youtube_trailer")
        private String youtube_trailer;

        @SerializedName("episode_run_time")
        private String episode_run_time;

        @SerializedName("category_id")
        private String category_id;

        @SerializedName("tmdb")
        private String tmdb;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlot() {
            return plot;
        }

        public String getCast() {
            return cast;
        }

        public String getDirector() {
            return director;
        }

        public String getGenre() {
            return genre;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getRating() {
            return rating;
        }

        public ArrayList<String> getBackdrop_path() {
            return backdrop_path;
        }

        public void setBackdrop_path(ArrayList<String> backdrop_path) {
            this.backdrop_path = backdrop_path;
        }

        public String getYoutube_trailer() {
            return youtube_trailer;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getTmdb() {
            return tmdb;
        }
    }
}
