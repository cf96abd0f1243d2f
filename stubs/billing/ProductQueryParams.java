// Stand-in for Google Play Billing's QueryProductDetailsParams: the products to look up
// (ProductEntry items).
package billing;

import java.util.List;

public class ProductQueryParams {
    public List productList;
}
