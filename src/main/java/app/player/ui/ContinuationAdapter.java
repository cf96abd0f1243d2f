// Library internal (a Firebase Crashlytics task continuation that R8 merged into a class with a kind,
// here named ContinuationAdapter): only the constructor DispatchWrapper's crash handler calls.
package app.player.ui;

public final class ContinuationAdapter {
    public ContinuationAdapter(int kind, Object target) {
    }
}
