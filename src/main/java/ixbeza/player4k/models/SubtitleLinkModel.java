package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A subtitle download answer: the file's link. */
public class SubtitleLinkModel implements Serializable {

    @SerializedName("link")
    private String link;

    @SerializedName("file_name")
    private String file_name;

    public String getLink() {
        return link;
    }
}
