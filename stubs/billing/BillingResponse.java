// Stand-in for Google Play Billing's BillingResult (billing is not served here): a response code
// (0 OK, 1 user cancelled, 2 service unavailable, 7 item already owned, -1 disconnected, -3 timeout)
// and a debug message.
package billing;

public class BillingResponse {
    public final int code;
    public final String message;

    public BillingResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
