// Library internal (media3 DefaultAnalyticsCollector, whose event times are private): a look-alike with
// only what DispatchCallback's IterationFinishedEvent reads.
package currentVolume;

import android.util.SparseArray;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public abstract class PlayerState {
    public SparseArray<AnalyticsListener.EventTime> eventTimes;
}
