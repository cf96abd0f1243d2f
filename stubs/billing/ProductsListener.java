// Stand-in for Google Play Billing's ProductDetailsResponseListener: the answer to a product query
// (a list of ProductInfo).
package billing;

import java.util.List;

public interface ProductsListener {
    void onProductsResult(BillingResponse result, List products);
}
