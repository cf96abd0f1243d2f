// Stand-in for Google Play Billing's PurchasesUpdatedListener: the end of a purchase flow.
package billing;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesUpdated(BillingResponse result, List purchases);
}
