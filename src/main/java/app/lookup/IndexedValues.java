// Library internal (an indexed collection read by a valueAt lambda): only what ConsumerAdapter kind 6 touches.
package app.lookup;

public interface IndexedValues {
    Object valueAt(int index);
}
