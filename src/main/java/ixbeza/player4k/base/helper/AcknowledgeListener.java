/*
 * Routes billing connection callbacks back to a BillingManager. A purchase query result has each
 * returned purchase acknowledged through the manager. An acknowledgement result is passed on to
 * the manager's BillingCallback.
 */
package ixbeza.player4k.base.helper;

import android.util.Log;

import billing.AcknowledgeResultListener;
import billing.BillingResponse;
import billing.QueryPurchasesListener;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class AcknowledgeListener implements QueryPurchasesListener, AcknowledgeResultListener {

    public final BillingManager manager;

    public AcknowledgeListener(BillingManager _manager) {
        manager = _manager;
    }

    /**
     * Code 0 means the query succeeded; an empty or null list is only logged.
     */
    public void onQueryPurchasesResult(BillingResponse billingResult, List purchases) {
        BillingManager billingManager = manager;

        if (billingResult.code == 0) {
            if (purchases != null && !purchases.isEmpty()) {

                for (Purchase purchase : (List<Purchase>) purchases) {

                    billingManager.acknowledgePurchase(purchase);

                }

            } else {
                Log.d("BillingManager", "No existing purchases found");
            }
        } else {
            Log.e("BillingManager", "Failed to query existing purchases: " + billingResult.message);
        }
    }


    /**
     * Runs once per acknowledged purchase, so several purchases produce several onSuccess or
     * onError calls.
     */
    public void onAcknowledgeResult(BillingResponse billingResult) {
        BillingCallback listener = (BillingCallback) manager.listener;

        if (billingResult.code == 0) {
            Log.d("BillingManager", "Purchase acknowledged successfully");
            listener.onSuccess();
        } else {
            listener.onError("Failed to acknowledge purchase: " + billingResult.message);
        }
    }
}
