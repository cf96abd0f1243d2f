/*
 * Loading this class registers a BootstrapTask once, in its static initializer.
 */
package app.schedule;

import app.registry.TaskRegistry;

public abstract class Bootstrap {
	public static final int defaultValue;

	static {
		defaultValue = 0;
		TaskRegistry.register(new BootstrapTask());
	}
}
