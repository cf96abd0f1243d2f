// Library internal (a Firebase Crashlytics task continuation, chosen by kind): only the constructor
// that DispatchWrapper's crash handler calls.
package app.player.ui;

public final class ContinuationAdapter {
    public ContinuationAdapter(int kind, Object target) {
    }
}
