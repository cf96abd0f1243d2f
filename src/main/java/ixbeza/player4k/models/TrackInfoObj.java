package ixbeza.player4k.models;

import java.io.Serializable;

/** An audio or subtitle track to choose: its language code, the language's name (listed), the player's track group (trackIndex) and track in it. */
public class TrackInfoObj implements Serializable {

    private String code;

    private String language;

    private String label;

    private int trackIndex;

    private int formatIndex;

    public TrackInfoObj(String code, String language, String label, int trackIndex, int formatIndex) {
        this.code = code;
        this.language = language;
        this.label = label;
        this.trackIndex = trackIndex;
        this.formatIndex = formatIndex;
    }

    public String getLanguage() {
        return language;
    }

    public String getCode() {
        return code;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public int getFormatIndex() {
        return formatIndex;
    }
}
