package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** TMDB's videos answer. */
public class TMDBVideoResponse implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("results")
    private List<TMDBVideoModel> results = new ArrayList<>();

    public int getId() {
        return id;
    }

    public List<TMDBVideoModel> getResults() {
        return results;
    }
}
