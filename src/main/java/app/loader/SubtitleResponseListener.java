/*
 * Receives a JSON object result through onJson.
 */
package app.loader;

import org.json.JSONObject;

public interface SubtitleResponseListener {
	void onJson(JSONObject json);

}
