package ixbeza.player4k.models;

import java.io.Serializable;

/** An audio or subtitle track to choose: the player's track group (trackIndex) and track in it. */
public class TrackInfoObj implements Serializable {

    private String language;

    private String name;

    private String label;

    private int trackIndex;

    private int formatIndex;

    public TrackInfoObj(String language, String name, String label, int trackIndex, int formatIndex) {
        this.language = language;
        this.name = name;
        this.label = label;
        this.trackIndex = trackIndex;
        this.formatIndex = formatIndex;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public int getFormatIndex() {
        return formatIndex;
    }
}
