// Library internal (Realm, a class R8 renamed w_2): only what ProgressUpdateTask kind 22 touches.
package io.realm;

public abstract class w_2 {
    public Notifier t;

    public interface Notifier {
        void n();
    }
}
