package filter;

/**
 * An external video player that AppUtils looks for (AppUtils.videoPlayers): its package and the
 * activity that plays a stream. kind is the tag its constructor is given (2 for the players).
 */
public final class KeywordFilter {
    public final String packageName;
    public final String className;
    public final int kind;

    public KeywordFilter(String packageName, String className, int kind) {
        this.packageName = packageName;
        this.className = className;
        this.kind = kind;
    }
}
