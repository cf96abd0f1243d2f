package app.util;

/**
 * What AppUtils.findVlcApp returns when VLC (org.videolan.vlc) is installed; callers only test it
 * against null and start VLC by its package name.
 */
public final class VlcApp {
}
