package app.media;

/**
 * The attributes of an M3U playlist's header line (#EXTM3U), as DispatchWrapper.parseDlnaInfo reads
 * them (name, type, dlna_extras, plugin). The (int, boolean) constructor is the one its caller uses.
 */
public class MediaItemInfo {
    public String name;
    public String type;
    public String dlnaExtras;
    public String plugin;

    public MediaItemInfo(int kind, boolean flag) {
    }
}
