// Stand-in for Google Play Billing's BillingClient.Builder: the purchases listener and the
// pending-purchases options that BillingManager sets; no extended (alternative billing) client.
package setup;

import android.content.Context;

public class ClientBuilder {
    public final Context context;
    public Object listener;
    public Object pendingPurchases;

    public ClientBuilder(Context context) {
        this.context = context;
    }

    public boolean isExtended() {
        return false;
    }
}
