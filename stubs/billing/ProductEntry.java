// Stand-in for Google Play Billing's QueryProductDetailsParams.Product: one product to look up.
package billing;

public class ProductEntry {
    public String productId;
    public String productType = "inapp";
}
