// Stand-in for Google Play Billing's client variant that ClientBuilder.isExtended() picks (never here):
// the same unpaid store as BillingConnection.
package billing;

import android.content.Context;

import options.PendingOptions;
import setup.ClientBuilder;

public class ExtendedConnection extends BillingConnection {
    public ExtendedConnection(PendingOptions pending, Context context, PurchasesListener purchasesListener, ClientBuilder builder) {
        super(pending, context, purchasesListener, builder);
    }

    public ExtendedConnection(PendingOptions pending, Context context, ClientBuilder builder) {
        super(pending, context, builder);
    }
}
