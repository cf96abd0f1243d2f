// Library internal (Google DataTransport SynchronizationGuard.CriticalSection, R8 renamed u2.b_2):
// only the member PendingAction and DispatchCallback implement.
package u2;

public interface b_2 {
    Object execute();
}
