/*
 * Provides a lazily made value for each thread, picked by an int kind. ThreadLocal calls
 * initialValue once per thread on the first get, so no value is shared between threads.
 */
package app.telrodor;

import app.scratch.ScratchBuffer;
import app.time.TimeZones;

import io.realm.BaseRealm;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * Gives each thread its own value, chosen by kind. Kinds 0 to 2 each get a separate ScratchBuffer,
 * and any kind above 5 gets a BaseRealm.RealmObjectContext.
 */
public final class ThreadLocalDefaults extends ThreadLocal {
    public final int kind;

    public ThreadLocalDefaults(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new ScratchBuffer();
            case 1:
                return new ScratchBuffer();
            case 2:
                return new ScratchBuffer();
            case 3:
                // Kind 3 starts each thread at the Long value 0.
                return 0L;
            case 4:
                // Each thread gets its own formatter because SimpleDateFormat keeps mutable state;
                // non-lenient parsing rejects out-of-range fields.
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                format.setLenient(false);
                format.setTimeZone(TimeZones.GMT);
                return format;
            case 5:
                return new Random();
            default:
                return new BaseRealm.RealmObjectContext();
        }
    }
}
