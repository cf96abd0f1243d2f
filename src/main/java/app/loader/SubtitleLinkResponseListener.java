/*
 * Receives a JSON object result through onJsonResult.
 */
package app.loader;

import org.json.JSONObject;

public interface SubtitleLinkResponseListener {
	void onJsonResult(JSONObject json);

}
