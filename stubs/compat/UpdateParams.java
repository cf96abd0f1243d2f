// Stand-in for Google Play Billing's BillingFlowParams.SubscriptionUpdateParams (the int is the
// merged builder's kind).
package compat;

public class UpdateParams {
    public final int kind;

    public UpdateParams(int kind) {
        this.kind = kind;
    }
}
