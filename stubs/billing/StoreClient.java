// Stand-in for Google Play Billing's BillingClient as the product query uses it
// (queryProductDetailsAsync).
package billing;

public interface StoreClient {
    void queryProducts(ProductQueryParams params, ProductsListener listener);
}
