// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase: the purchase's JSON
// (field c, as the app reads it) and its signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String json;
    public final String signature;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        this.c = new JSONObject(json);
    }
}
