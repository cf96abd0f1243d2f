// Library internal (Google DataTransport TransportContext, not served): only what DispatchRunnable
// kind 15 and DispatchCallback touch (withPriority and withCategory: the same copy with another priority).
package transport;

import categories.EventCategory;

public abstract class EpisodeRequest {
    public EventCategory category;

    public abstract EpisodeRequest withPriority(EventCategory category);

    public abstract EpisodeRequest withCategory(EventCategory category);
}
