// Library internal (the preset status of ProgressUpdateTask kind 6).
package session;

public final class Statuses {
    public static final Status PRESET = new Status();
}
