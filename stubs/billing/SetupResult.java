// Stand-in for Google Play Billing's BillingResult as the setup listener receives it
// (BillingStateListener.onBillingSetupFinished reads it through getResponseCode).
package billing;

public class SetupResult extends BillingResponse {
    public SetupResult(int code, String message) {
        super(code, message);
    }

    public int getResponseCode() {
        return code;
    }
}
