// Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams: the product to buy.
package billing;

import params.ProductParamsBuilder;

public class ProductParams {
    public final ProductInfo product;
    public final String offerToken;

    public ProductParams(ProductParamsBuilder builder) {
        this.product = builder.product;
        this.offerToken = builder.offerToken;
    }
}
