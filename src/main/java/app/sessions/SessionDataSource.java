// Library internal (Firebase sessions data store and its session generator): only what
// ConsumerAdapter kind 7 touches.
package app.sessions;

public abstract class SessionDataSource {
    public Generator generator;

    public interface Generator {
        Object generate(Object currentSession);
    }
}
