package runtime;

import java.io.Serializable;

public abstract class Result implements Serializable {
    /**
     * Returns the held {@link Throwable} if the given result is a {@link Failure}, otherwise {@code null}.
     */
    public static final Throwable exceptionOrNull(Object result) {
        // Any other object, including null, counts as success and yields null.
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        return null;
    }

}
