// Stand-in for Google Play Billing's AcknowledgePurchaseParams (the int is the merged builder's kind).
package billing;

public class AcknowledgeParams {
    public final int kind;
    public String purchaseToken;

    public AcknowledgeParams(int kind) {
        this.kind = kind;
    }
}
