package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Where a movie or an episode was left: last position (ms) and watched percentage. */
public class ResumeModel implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("stream_id")
    private String stream_id;

    @SerializedName("tmdb_id")
    private String tmdb_id;

    @SerializedName("last_position")
    private long last_position;

    @SerializedName("pro")
    private int pro;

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

    public String getTmdb_id() {
        return tmdb_id;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }

    public long getLast_position() {
        return last_position;
    }

    public void setLast_position(long last_position) {
        this.last_position = last_position;
    }

    public int getPro() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }
}
