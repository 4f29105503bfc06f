package billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service reports it in INAPP_PURCHASE_DATA.
 */
public final class Purchase {
    public final String sku;
    public final String token;

    /**
     * optString gives an empty string for a missing field. Malformed JSON throws JSONException.
     */
    public Purchase(String purchaseData) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        this.sku = json.optString("productId");
        this.token = json.optString("purchaseToken");
    }
}
