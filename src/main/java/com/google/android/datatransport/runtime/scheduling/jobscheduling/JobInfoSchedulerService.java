// Library internal (Google DataTransport's job service, not served): only what DispatchRunnable kind
// 23 touches.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
    public static int q;
}
