/*
 * Holds a single MainThreadScheduler instance, created when this class is first loaded.
 */
package app.schedule;

import android.os.Handler;
import android.os.Looper;

public abstract class MainSchedulers {
	public static final MainThreadScheduler mainScheduler;

	static {
		new Handler(Looper.getMainLooper());
		mainScheduler = new MainThreadScheduler();
	}
}
