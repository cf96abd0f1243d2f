package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A language the UI texts come in. */
public class LanguageModel implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }
}
