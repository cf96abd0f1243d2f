package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A cast member in TMDB's credits answer. */
public class CastModel implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("character")
    private String character;

    @SerializedName("profile_path")
    private String profile_path;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfile_path() {
        return profile_path;
    }
}
