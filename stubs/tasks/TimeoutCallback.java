// Stand-in for Google Play Billing's timeout task for an async call; kind 7 is the purchases query,
// which then answers a timeout (code -3) with no purchases.
package tasks;

import billing.BillingConnection;
import billing.BillingResponse;
import billing.QueryPurchasesListener;

public class TimeoutCallback implements Runnable {
    private final BillingConnection connection;
    private final int kind;
    private final Object listener;

    public TimeoutCallback(BillingConnection connection, int kind, Object listener) {
        this.connection = connection;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        BillingResponse timeout = new BillingResponse(-3, "Timeout");
        connection.logResult(24, kind, timeout);
        if (kind == 7) {
            ((QueryPurchasesListener) listener).onQueryPurchasesResult(timeout, com.google.android.gms.internal.play_billing.v_2.u);
        }
    }
}
