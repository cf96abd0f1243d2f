// Stand-in for Google Play Billing's BillingClient as the playlist screen ends it (isReady,
// endConnection).
package billing;

public interface RequestHandle {
    boolean isConnected();

    void disconnect();
}
