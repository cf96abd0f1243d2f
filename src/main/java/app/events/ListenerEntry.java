// Library internal (media3 ListenerSet.ListenerHolder, package-private): a look-alike with only
// what ScrollRunnable kind 3 touches (released, flagsBuilder, needsIterationFinishedEvent, listener).
package app.events;

import androidx.media3.common.FlagSet;

public final class ListenerEntry {
    public Object listener;
    public FlagSet.Builder flags = new FlagSet.Builder();
    public boolean pending;
    public boolean released;
}
