// Library internal (Google DataTransport SQLiteEventStore, not served): only what DispatchCallback touches.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import errors.ErrorCode;
import transport.EpisodeRequest;

public abstract class EventDatabase {
    public EventQuery config;

    public abstract ArrayList loadEvents(SQLiteDatabase database, EpisodeRequest request, int limit);

    public abstract SQLiteDatabase getDatabase();

    public abstract void recordDropped(long count, ErrorCode reason, String logSource);

    /** "(a,b,c)" from the ids, for an SQL IN clause. */
    public static String toInClause(Iterable ids) {
        StringBuilder builder = new StringBuilder("(");
        for (Object id : ids) {
            if (builder.length() > 1) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.append(')').toString();
    }
}
