/*
 * Receives a parsed request body together with an integer code.
 */
package app.loader;

import ixbeza.player4k.models.DataRequestBody;

public interface DataCallback {
	void onData(DataRequestBody body, int code);

}
