package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The subtitle service's login answer: the token its downloads are made with. */
public class SubtitleLoginModel implements Serializable {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
