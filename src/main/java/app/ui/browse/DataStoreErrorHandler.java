/*
 * One-argument callbacks chosen by kind. Kind 0 returns null for a Boolean argument. Kind 1
 * returns the argument when it is a JobElement and null for any other context element. Every other
 * kind treats the argument as a store corruption error, logs it as a warning and returns
 * SessionConfigs.DEFAULT as the replacement value.
 */
package app.ui.browse;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import app.jobs.JobElement;
import app.sessionconfig.SessionConfigs;
import app.storage.StoreCorruptionException;

public final class DataStoreErrorHandler implements Function1 {
    public final int kind;

    public DataStoreErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                Boolean value = (Boolean) argument;
                return null;
            case 1:
                CoroutineContext.Element element = (CoroutineContext.Element) argument;
                if (element instanceof JobElement) {
                    return (JobElement) element;
                }
                return null;
            default:
                StoreCorruptionException corruptionException = (StoreCorruptionException) argument;
                // A null error is rejected before logging.
                Intrinsics.checkNotNullParameter(corruptionException, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruptionException);
                return SessionConfigs.DEFAULT;
        }
    }
}
