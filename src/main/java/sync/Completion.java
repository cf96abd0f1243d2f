// Library internal (a completion run under a call's lock): only what ProgressUpdateTask kind 9 touches.
package sync;

public interface Completion {
    void complete();
}
