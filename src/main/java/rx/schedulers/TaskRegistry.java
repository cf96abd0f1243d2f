/*
 * Hands out the shared MainSchedulers.mainScheduler as a Scheduler.
 */
package rx.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

import app.schedule.MainSchedulers;
import schedule.ScheduleCallable;

public abstract class TaskRegistry {

    // The callable is not invoked; the prepared scheduler is returned instead.
    public static Scheduler createScheduler(ScheduleCallable callable) {
        try {
            Scheduler scheduler = (Scheduler) MainSchedulers.mainScheduler;
            // A null scheduler raises NullPointerException, which Exceptions.propagate rethrows
            // unchanged because it is already a RuntimeException.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
    }
}
