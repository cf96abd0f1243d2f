package events;

/** The item callback that SelectionCallback implements: a result with up to four values. */
public interface ItemEventListener {
    void onResult(Object first, Object second, Object third, Object fourth);
}
