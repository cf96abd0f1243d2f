// Library internal (Firebase sessions): only what DataStoreErrorHandler's default kind touches.
package app.sessionconfig;

public final class SessionConfigs {
    public static final SessionConfigs DEFAULT = new SessionConfigs();
}
