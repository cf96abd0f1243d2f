// Stand-in for Google Play Billing's ProductDetails: the product's JSON, and its one-time offer
// (OneTimePurchaseOfferDetails) when the JSON has one.
package billing;

import org.json.JSONObject;

public class ProductInfo {
    public final JSONObject json;

    public ProductInfo(JSONObject json) {
        this.json = json;
    }

    public Offer offer() {
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new Offer(offer.optString("offerToken", null));
    }

    public static final class Offer {
        public final String offerToken;

        public Offer(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
