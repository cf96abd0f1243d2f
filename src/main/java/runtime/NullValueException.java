/*
 * A NullPointerException subtype that adds nothing beyond the message passed in.
 */
package runtime;

public final class NullValueException extends NullPointerException {

    public NullValueException(String str) {
        super(str);
    }
}
