// Library internal (the task handed to ConsumerAdapter's continuation constructor); it declares no members.
package app.tasks;

public interface TaskHandle {
}
