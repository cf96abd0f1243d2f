package ixbeza.player4k.models;

import app.playlist.M3uItem;
import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An episode (get_series_info "episodes", or a playlist entry: url set). Playlist episodes are
 * stored in Realm with series_name and season_name, which group them into series and seasons.
 */
public class EpisodeModel extends RealmObject implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("episode_num")
    private String episode_num;

    @SerializedName("title")
    private String title;

    @SerializedName("container_extension")
    private String container_extension;

    @SerializedName("info")
    private EpisodeInfoModel info;

    @SerializedName("custom_sid")
    private String custom_sid;

    @SerializedName("added")
    private String added;

    @SerializedName("season")
    private int season;

    @SerializedName("direct_source")
    private String direct_source;

    private String stream_icon;

    private String url;

    private String series_name;

    private String season_name;

    private String category_name;

    public String getId() {
        return id;
    }

    public String getEpisode_num() {
        return episode_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public EpisodeInfoModel getInfo() {
        return info;
    }

    public void setInfo(EpisodeInfoModel info) {
        this.info = info;
    }

    public int getSeason() {
        return season;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getUrl() {
        return url;
    }

    public String getSeason_name() {
        return season_name;
    }

    /** "Name S01 E02" (also "S01E02", "s1.e2", "- S01 - E02"): series name, season, episode. */
    private static final Pattern SEASON_EPISODE = Pattern.compile("^(.*?)[\\s._-]*[Ss](\\d{1,3})[\\s._-]*[Ee](\\d{1,4})");

    /**
     * An episode for a playlist entry. Its series and season come from the "S01 E02" part of its
     * name (season_name "S01"); a name without one is a series of its own with one episode.
     * Null without a URL.
     */
    public static EpisodeModel fromM3UItem(M3uItem item) {
        if (item == null || item.url == null) {
            return null;
        }
        EpisodeModel episode = new EpisodeModel();
        String name = item.name == null ? "" : item.name.trim();
        episode.id = item.id;
        episode.title = name;
        episode.stream_icon = item.logo;
        episode.url = item.url;
        episode.category_name = item.groupTitle;
        episode.container_extension = extensionOf(item.url);
        Matcher m = SEASON_EPISODE.matcher(name);
        if (m.find() && !m.group(1).trim().isEmpty()) {
            episode.series_name = m.group(1).trim();
            episode.season = Integer.parseInt(m.group(2));
            episode.episode_num = String.valueOf(Integer.parseInt(m.group(3)));
        } else {
            episode.series_name = name;
            episode.season = 1;
            episode.episode_num = "1";
        }
        episode.season_name = String.format(java.util.Locale.ROOT, "S%02d", episode.season);
        return episode;
    }

    /** The extension of a stream URL ("mp4" for ".../1.mp4?x=1"), or "" when it has none. */
    static String extensionOf(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }
}
