// Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams.Builder (the int is the
// merged builder's kind).
package params;

import billing.ProductInfo;

public class ProductParamsBuilder {
    public final int kind;
    public ProductInfo product;
    public String offerToken;

    public ProductParamsBuilder(int kind) {
        this.kind = kind;
    }
}
