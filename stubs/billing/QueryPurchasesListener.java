// Stand-in for Google Play Billing's PurchasesResponseListener: the purchases the user owns.
package billing;

import java.util.List;

public interface QueryPurchasesListener {
    void onQueryPurchasesResult(BillingResponse result, List purchases);
}
