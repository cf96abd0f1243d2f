// Stand-in for Google Play Billing's PendingPurchasesParams (the int is the merged builder's kind).
package options;

public class PendingOptions {
    public final int kind;

    public PendingOptions(int kind) {
        this.kind = kind;
    }
}
