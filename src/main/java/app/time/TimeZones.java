// Library internal: the GMT time zone that ThreadLocalDefaults' date formats use.
package app.time;

import java.util.TimeZone;

public final class TimeZones {
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");
}
