package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The "user_info" object of the player API's account answer. exp_date is in seconds. */
public class LoginModel implements Serializable {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    @SerializedName("message")
    private String message;

    @SerializedName("auth")
    private int auth;

    @SerializedName("status")
    private String status;

    @SerializedName("exp_date")
    private Long exp_date;

    @SerializedName("is_trial")
    private String is_trial;

    @SerializedName("active_cons")
    private String active_cons;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("max_connections")
    private String max_connections;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getExp_date() {
        return exp_date;
    }

    public String getIs_trial() {
        return is_trial;
    }

    public void setIs_trial(String is_trial) {
        this.is_trial = is_trial;
    }

    public String getActive_cons() {
        return active_cons;
    }

    public String getMax_connections() {
        return max_connections;
    }
}
