package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One programme of a channel's EPG (get_short_epg / get_simple_data_table "epg_listings"): title and
 * description come base64-encoded, times in seconds.
 */
public class CatchUpEpg implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("epg_id")
    private String epg_id;

    @SerializedName("title")
    private String title;

    @SerializedName("lang")
    private String lang;

    @SerializedName("start")
    private String start;

    @SerializedName("end")
    private String end;

    @SerializedName("description")
    private String description;

    @SerializedName("channel_id")
    private String channel_id;

    @SerializedName("start_timestamp")
    private long start_timestamp;

    @SerializedName("stop_timestamp")
    private long stop_timestamp;

    @SerializedName("now_playing")
    private int now_playing;

    @SerializedName("has_archive")
    private int has_archive;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart() {
        return start;
    }

    public String getDescription() {
        return description;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public long getStop_timestamp() {
        return stop_timestamp;
    }

    public int getNow_playing() {
        return now_playing;
    }

    public int getHas_archive() {
        return has_archive;
    }

    /** How much of the programme has passed, 0 to 100. */
    public int getProgress() {
        long now = System.currentTimeMillis() / 1000L;
        long length = stop_timestamp - start_timestamp;
        if (length <= 0 || now <= start_timestamp) {
            return 0;
        }
        if (now >= stop_timestamp) {
            return 100;
        }
        return (int) ((now - start_timestamp) * 100L / length);
    }

    /** The length of the programme, e.g. "1h 30m" or "45m"; "" when unknown. */
    public String getReadableDuration() {
        long minutes = (stop_timestamp - start_timestamp) / 60L;
        if (minutes <= 0) {
            return "";
        }
        return minutes >= 60 ? (minutes / 60) + "h " + (minutes % 60) + "m" : minutes + "m";
    }
}
