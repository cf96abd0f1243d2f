package schedule;

/** Library internal: the callable handed to TaskRegistry.createScheduler, which never invokes it. */
public interface ScheduleCallable {
}
