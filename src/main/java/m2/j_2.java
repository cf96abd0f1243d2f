// Library internal (Google DataTransport WorkScheduler, R8 renamed m2.j_2): only what PendingAction
// calls (t = schedule(context, attempt, force)).
package m2;

public interface j_2 {
    void t(k_2 transportContext, int attemptNumber, boolean force);
}
