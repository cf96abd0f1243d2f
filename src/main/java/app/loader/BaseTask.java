package app.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import ixbeza.player4k.base.ResultHandler;

/**
 * A background task: {@link #onPreExecute()} on the caller's thread, {@link #doInBackground()} on
 * a worker, then on the main thread the result goes to {@link #resultListener} and, after it, the
 * {@link #completionHandler} runs the next step. A cancelled task delivers nothing.
 */
public abstract class BaseTask {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Context context;
    public volatile boolean finished;
    public volatile boolean cancelled;
    public ResponseListener resultListener;
    public ResultHandler completionHandler;
    private Future<?> future;

    public BaseTask(Context context) {
        this.context = context;
    }

    public void onPreExecute() {
    }

    public abstract Object doInBackground();

    /** Starts the task; the parameters are not used. */
    public void execute(Object params, Object progress) {
        onPreExecute();
        future = WORKERS.submit(() -> {
            Object result = null;
            try {
                result = doInBackground();
            } catch (RuntimeException e) {
                Log.e("BaseTask", "task failed", e);
            }
            Object done = result;
            MAIN.post(() -> {
                finished = true;
                if (cancelled || done == null) {
                    return;
                }
                if (resultListener != null) {
                    resultListener.onResult(done);
                }
                if (completionHandler != null) {
                    completionHandler.runTask();
                }
            });
        });
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return future == null || future.cancel(mayInterruptIfRunning);
    }
}
