package app.registry;

import java.util.ArrayList;
import java.util.List;

/** Library internal: keeps the start-up tasks that Bootstrap registers. */
public final class TaskRegistry {
    public static final List<Object> tasks = new ArrayList<>();

    public static void register(Object task) {
        tasks.add(task);
    }
}
