package ixbeza.player4k.base.helper;

import android.util.Log;

import billing.BillingResponse;
import billing.ProductsListener;

import java.util.List;

/** Keeps the first product that the store answers, for BillingManager.launchPurchaseFlow. */
public final class ProductDetailsListener implements ProductsListener {

    public final BillingManager manager;

    public ProductDetailsListener(BillingManager _manager) {
        manager = _manager;
    }

    @Override
    public void onProductsResult(BillingResponse billingResult, List products) {
        if (billingResult.code == 0 && products != null && !products.isEmpty()) {
            manager.productDetails = products.get(0);
        } else {
            Log.e("BillingManager", "Failed to query product details: " + billingResult.message);
        }
    }
}
