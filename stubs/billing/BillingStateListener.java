// Stand-in for Google Play Billing's BillingClientStateListener: told when the connection is set up
// or lost.
package billing;

public interface BillingStateListener {
    void onBillingSetupFinished(SetupResult result);

    void onBillingDisconnected();
}
