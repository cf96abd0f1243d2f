package app.schedule;

import io.reactivex.Scheduler;

public final class MainThreadScheduler extends Scheduler {
}
