package ixbeza.player4k.models;

import app.playlist.M3uItem;
import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import ixbeza.player4k.base.CategoryType;
import java.io.Serializable;

/**
 * A live channel (get_live_streams, or a playlist entry: url set). Stored in Realm; queries name the
 * Java fields (category_id, category_name, name, stream_id, is_favorite, is_locked, is_recent).
 */
public class EPGChannel extends RealmObject implements BaseModel, Serializable {

    @SerializedName("num")
    private String num;

    @SerializedName("name")
    private String name;

    @SerializedName("stream_type")
    private String stream_type;

    @SerializedName("stream_id")
    private String stream_id;

    @SerializedName("stream_icon")
    private String stream_icon;

    @SerializedName("epg_channel_id")
    private String epg_channel_id;

    @SerializedName("added")
    private String added;

    @SerializedName("category_id")
    private String category_id;

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("custom_sid")
    private String custom_sid;

    @SerializedName("tv_archive")
    private String tv_archive = "0";

    @SerializedName("direct_source")
    private String direct_source;

    @SerializedName("tv_archive_duration")
    private String tv_archive_duration;

    private String url;

    private boolean is_favorite;

    private boolean is_locked;

    private boolean is_recent;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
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

    public String getStream_icon() {
        return stream_icon;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTv_archive() {
        return tv_archive;
    }

    public String getUrl() {
        return url;
    }

    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean is_locked() {
        return is_locked;
    }

    public void setIs_locked(boolean is_locked) {
        this.is_locked = is_locked;
    }

    public void setIs_recent(boolean is_recent) {
        this.is_recent = is_recent;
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
        return CategoryType.LIVE;
    }

    @Override
    public String getStudio() {
        return category_name;
    }

    /** A channel for a playlist entry; its group is its category. Null without a URL. */
    public static EPGChannel fromM3UItem(M3uItem item) {
        if (item == null || item.url == null) {
            return null;
        }
        EPGChannel channel = new EPGChannel();
        channel.name = item.name;
        channel.stream_id = item.id;
        channel.epg_channel_id = item.id;
        channel.stream_icon = item.logo;
        channel.category_id = item.groupTitle;
        channel.category_name = item.groupTitle;
        channel.url = item.url;
        return channel;
    }
}
