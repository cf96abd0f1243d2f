package apps;

/**
 * A YouTube app that can open a trailer (AppUtils.youtubeApps): its package. kind is the tag its
 * constructor is given (8 for the YouTube apps).
 */
public final class YoutubeApp {
    public final String packageName;
    public final int kind;

    public YoutubeApp(String packageName, int kind) {
        this.packageName = packageName;
        this.kind = kind;
    }
}
