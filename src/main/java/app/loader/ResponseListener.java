/*
 * Receives a task result as an untyped object.
 */
package app.loader;

public interface ResponseListener {
	void onResult(Object result);

}
