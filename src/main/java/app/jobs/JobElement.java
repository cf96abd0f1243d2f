// Library internal (kotlinx.coroutines): the coroutine-context element type that
// DataStoreErrorHandler kind 1 narrows to (CoroutineDispatcher or ExecutorCoroutineDispatcher
// behind a context key); it declares no members.
package app.jobs;

public abstract class JobElement {
}
