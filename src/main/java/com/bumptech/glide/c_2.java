// Library internal (OkHttp 4 task logging, merged by R8 into a class parked in this package): only
// what ProgressUpdateTask kind 7 calls: a = log a task event, l = format a duration.
package com.bumptech.glide;

import java.util.logging.Logger;

import scheduler.Task;
import scheduler.TaskQueue;

public final class c_2 {
    public static void a(Logger logger, Task task, TaskQueue queue, String message) {
        logger.fine(queue + " " + message + ": " + task.name);
    }

    public static String l(long nanos) {
        return (nanos / 1_000_000L) + " ms";
    }
}
