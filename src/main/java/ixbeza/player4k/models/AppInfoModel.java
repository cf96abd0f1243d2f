package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The device's record on the app panel: trial state, expiry, playlists (result) and links. */
public class AppInfoModel implements Serializable {

    @SerializedName("app_version")
    private String app_version;

    @SerializedName("apk_link")
    private String apk_link;

    @SerializedName("tmdb_key")
    private String tmdb_key;

    @SerializedName("price")
    private String price;

    @SerializedName("expired_date")
    private String expired_date;

    @SerializedName("is_trial")
    private int is_trial;

    @SerializedName("is_google_pay")
    private boolean is_google_pay;

    @SerializedName("device_key")
    private String device_key;

    @SerializedName("note_title")
    private String note_title;

    @SerializedName("note_content")
    private String note_content;

    @SerializedName("website_link")
    private String website_link;

    @SerializedName("pay")
    private PayModel pay;

    @SerializedName("result")
    private List<UrlModel> result = new ArrayList<>();

    public String getApp_version() {
        return app_version;
    }

    public String getApk_link() {
        return apk_link;
    }

    public String getTmdbKey() {
        return tmdb_key;
    }

    public String getPrice() {
        return price;
    }

    public String getExpiredDate() {
        return expired_date;
    }

    public int getIs_trial() {
        return is_trial;
    }

    public void setIs_trial(int is_trial) {
        this.is_trial = is_trial;
    }

    public void setIs_google_pay(boolean is_google_pay) {
        this.is_google_pay = is_google_pay;
    }

    public String getDevice_key() {
        return device_key;
    }

    public String getNoteTitle() {
        return note_title;
    }

    public String getNoteContent() {
        return note_content;
    }

    public String getWebSite_link() {
        return website_link;
    }

    public PayModel getPay() {
        return pay;
    }

    public List<UrlModel> getResult() {
        return result;
    }

    public void setResult(List<UrlModel> result) {
        this.result = result;
    }

    /** One playlist of the device: a server account (url, username, password) or an M3U URL. */
    public static class UrlModel implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("url")
        private String url;

        @SerializedName("username")
        private String username;

        @SerializedName("password")
        private String password;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }

    /** Where a payment is sent, and whether paying is offered. */
    public static class PayModel implements Serializable {

        @SerializedName("path")
        private String path;

        @SerializedName("enabled")
        private boolean enabled;

        public String getPath() {
            return path;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
