package app.playlist;

/**
 * One entry of an M3U playlist: the attributes of its #EXTINF line (DispatchWrapper.parseChannelInfo)
 * and the URL on the line after it. Also named ChannelInfo and PlaylistItem.
 */
public class M3uItem {
    public String id;
    public String name;
    public int duration;
    public String logo;
    public String groupTitle;
    public String type;
    public String dlnaExtras;
    public String plugin;
    public String url;

    public String getName() {
        return name == null ? "" : name;
    }
}
