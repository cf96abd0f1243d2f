package listeners;

/**
 * A card of the search rows was clicked (third argument true) or focused (false); the first is its
 * item, the second its position (ContentSelectListener).
 */
public interface ItemActionListener {
    Object onAction(Object item, Object position, Object clicked);
}
