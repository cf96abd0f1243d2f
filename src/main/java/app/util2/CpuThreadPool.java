/*
 * Thread pool whose static default size comes from the number of cpuN entries under
 * /sys/devices/system/cpu, falling back to the runtime's processor count. Tasks wait in a bounded
 * array queue of 100 before threads beyond the core size are started. close shuts the pool down
 * and blocks until every task has finished.
 */
package app.util2;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public final class CpuThreadPool extends ThreadPoolExecutor implements AutoCloseable {
    public static final int defaultPoolSize;

    static {
        final Pattern pattern = Pattern.compile("cpu[0-9]+");
        int count = 0;
        try {
            // A SecurityException, a missing directory (listFiles returns null) or no matching
            // names all leave count at 0, which triggers the fallback below.
            final File[] files = new File("/sys/devices/system/cpu/").listFiles(new RegexFileFilter(pattern));
            count = files != null ? files.length : 0;
        } catch (final SecurityException e) {
            count = 0;
        }
        if (count <= 0)
            count = Runtime.getRuntime().availableProcessors();
        // For example, four cpuN entries give 1 + 2*4 = 9; a count still at zero or below yields
        // 1.
        defaultPoolSize = count > 0 ? 1 + (2 * count) : 1;
    }

    public CpuThreadPool(int corePoolSize, int maximumPoolSize) {
        // Idle threads above corePoolSize end at once because keep-alive is 0 ms. Once the
        // 100-slot queue is full and maximumPoolSize threads are running, the default policy
        // rejects new tasks with RejectedExecutionException.
        super(corePoolSize, maximumPoolSize, 0, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<>(100));
        lock.newCondition();
    }

    public final ReentrantLock lock = new ReentrantLock();

    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        lock.lock();
        lock.unlock();
    }

    @Override
    public final void close() {
        if ((Object) this == ForkJoinPool.commonPool())
            return;
        boolean terminated = isTerminated();
        if (!terminated) {
            shutdown();
            boolean interrupted = false;
            // Waits in one-day steps until termination. The first interrupt switches to
            // shutdownNow and later ones are absorbed; the interrupt status is restored before
            // returning.
            while (!terminated) {
                try {
                    terminated = awaitTermination(1L, TimeUnit.DAYS);
                } catch (final InterruptedException e) {
                    if (!interrupted) {
                        shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted)
                Thread.currentThread().interrupt();
        }
    }
}
