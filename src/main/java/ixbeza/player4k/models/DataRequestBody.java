package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A request or answer body that carries one encoded "data" string. */
public class DataRequestBody implements Serializable {

    @SerializedName("data")
    private String data;

    public DataRequestBody() {
    }

    public DataRequestBody(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
