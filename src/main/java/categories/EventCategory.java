// Library internal (Google DataTransport Priority, not served): the values DispatchRunnable kind 15
// and DispatchCallback use.
package categories;

public enum EventCategory {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
