package ixbeza.player4k.models;

import app.playlist.M3uItem;
import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import ixbeza.player4k.base.CategoryType;
import java.io.Serializable;

/**
 * A movie (get_vod_streams, or a playlist entry: url set). Stored in Realm. pro is the watched
 * percentage and time the last position (ms), both set when playback stops.
 */
public class MovieModel extends RealmObject implements BaseModel, Serializable {

    @SerializedName("num")
    private int num;

    @SerializedName("name")
    private String name;

    @SerializedName("stream_type")
    private String stream_type;

    @SerializedName("stream_id")
    private String stream_id;

    @SerializedName("stream_icon")
    private String stream_icon;

    @SerializedName("rating")
    private String rating;

    @SerializedName("rating_5based")
    private String rating_5based;

    @SerializedName("added")
    private String added;

    @SerializedName("category_id")
    private String category_id;

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("container_extension")
    private String container_extension;

    @SerializedName("custom_sid")
    private String custom_sid;

    @SerializedName("direct_source")
    private String direct_source;

    @SerializedName(value = "tmdb_id", alternate = {"tmdb"})
    private String tmdb_id;

    private String url;

    private boolean is_favorite;

    private boolean is_recent;

    private int pro;

    private long time;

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

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getStreamIcon() {
        return stream_icon;
    }

    public String getRating() {
        return rating;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getExtension() {
        return container_extension;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }

    public String getUrl() {
        return url;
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

    public int getPro() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getImage() {
        return stream_icon;
    }

    @Override
    public CategoryType getCategoryType() {
        return CategoryType.VOD;
    }

    @Override
    public String getStudio() {
        return category_name;
    }

    /** A movie for a playlist entry; its group is its category. Null without a URL. */
    public static MovieModel fromM3UItem(M3uItem item) {
        if (item == null || item.url == null) {
            return null;
        }
        MovieModel movie = new MovieModel();
        movie.name = item.name;
        movie.stream_id = item.id;
        movie.stream_icon = item.logo;
        movie.category_id = item.groupTitle;
        movie.category_name = item.groupTitle;
        movie.container_extension = EpisodeModel.extensionOf(item.url);
        movie.url = item.url;
        return movie;
    }
}
