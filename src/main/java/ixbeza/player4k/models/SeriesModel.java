package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import ixbeza.player4k.base.CategoryType;
import java.io.Serializable;
import java.util.List;

/**
 * A series (get_series). Stored in Realm. season_pos / episode_pos are the last season and episode
 * watched.
 */
public class SeriesModel extends RealmObject implements BaseModel, Serializable {

    @SerializedName("num")
    private int num;

    @SerializedName("name")
    private String name;

    @SerializedName("series_id")
    private String series_id;

    @SerializedName(value = "cover", alternate = {"stream_icon"})
    private String stream_icon;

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
    private List<String> backdrop_path;

    @SerializedName("youtube_trailer")
    private String youtube_trailer;

    @SerializedName("episode_run_time")
    private String episode_run_time;

    @SerializedName("category_id")
    private String category_id;

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("tmdb")
    private String tmdb;

    @SerializedName("age")
    private String age;

    private boolean is_favorite;

    private boolean is_recent;

    private int season_pos;

    private int episode_pos;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getStream_icon() {
        return stream_icon;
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

    public List<String> getBackdrop_path() {
        return backdrop_path;
    }

    public void setBackdrop_path(List<String> backdrop_path) {
        this.backdrop_path = backdrop_path;
    }

    public String getYoutube() {
        return youtube_trailer;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTmdb() {
        return tmdb;
    }

    public String getAge() {
        return age;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
    }

    public int getSeason_pos() {
        return season_pos;
    }

    public void setSeason_pos(int season_pos) {
        this.season_pos = season_pos;
    }

    public int getEpisode_pos() {
        return episode_pos;
    }

    public void setEpisode_pos(int episode_pos) {
        this.episode_pos = episode_pos;
    }

    @Override
    public String getDescription() {
        return plot;
    }

    @Override
    public String getImage() {
        return stream_icon;
    }

    @Override
    public CategoryType getCategoryType() {
        return CategoryType.SERIES;
    }

    @Override
    public String getStudio() {
        return category_name;
    }
}
