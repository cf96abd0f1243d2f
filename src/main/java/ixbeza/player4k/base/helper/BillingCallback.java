/*
 * Receives the outcome of a purchase: success, or an error message.
 */
package ixbeza.player4k.base.helper;

public interface BillingCallback {
    void onSuccess();
    void onError(String error);
}
