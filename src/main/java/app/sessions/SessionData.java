// Library internal (Firebase sessions SessionData): only what ConsumerAdapter kind 7 touches.
package app.sessions;

public final class SessionData {
    public SessionData(Object sessionDetails, Object backgroundTime, Object processDataMap) {
    }
}
