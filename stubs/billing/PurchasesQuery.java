// Stand-in for Google Play Billing's purchases query task (queryPurchasesAsync's worker): reads the
// store's purchases and answers on the connection's handler.
package billing;

import java.util.List;
import java.util.concurrent.Callable;

public class PurchasesQuery implements Callable<Object> {
    private final BillingConnection connection;
    private final QueryPurchasesListener listener;

    public PurchasesQuery(BillingConnection connection, QueryPurchasesListener listener) {
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public Object call() {
        List purchases = connection.queryPurchases();
        BillingResponse result = connection.isConnected() ? new BillingResponse(0, "") : connection.unavailableResult();
        connection.callbackHandler().post(() -> listener.onQueryPurchasesResult(result, purchases));
        return null;
    }
}
