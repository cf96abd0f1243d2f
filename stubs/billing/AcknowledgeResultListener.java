// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener.
package billing;

public interface AcknowledgeResultListener {
    void onAcknowledgeResult(BillingResponse result);
}
