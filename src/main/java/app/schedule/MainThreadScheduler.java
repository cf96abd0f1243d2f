/*
 * RxJava scheduler whose workers post each task to the Android main looper's handler, so work runs
 * on the UI thread in posting order.
 */
package app.schedule;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class MainThreadScheduler extends Scheduler {
    @Override
    public Worker createWorker() {
        return Schedulers.from(new Handler(Looper.getMainLooper())::post).createWorker();
    }
}
