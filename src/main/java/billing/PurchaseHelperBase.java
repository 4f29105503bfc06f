package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The purchase flow that PaymentHelper drives; InAppPurchaser runs it against the store's billing
 * service.
 */
public abstract class PurchaseHelperBase {
    /**
     * The listener of the buy screen that is open; PaymentHelper.handleActivityResult answers it.
     */
    public PaymentHelper.PurchaseListener pendingListener;
    public String purchaseType;
    /**
     * Set once the service is bound and supports in-app items.
     */
    public boolean connected;
    /**
     * Once this is set, PaymentHelper.checkAlive throws on every use.
     */
    public boolean disposed;

    public abstract void beginAsync(String operation);

    public abstract void reset();

    public abstract void launchPurchase(Context context, Activity host, String sku, int requestCode, PaymentHelper.PurchaseListener listener, String developerPayload);

    public abstract void dispose(Context context);

    public abstract void consume(Context context, Purchase itemInfo) throws BillingException;

    public abstract void checkSetup(String packageName, BillingSupportListener listener);

    /**
     * The RESPONSE_CODE of a bundle from the billing service; none means 0 (OK).
     */
    public int getResponseCode(Bundle bundle) {
        // A null bundle and a bundle without RESPONSE_CODE both give 0.
        Object code = bundle != null ? bundle.get("RESPONSE_CODE") : null;
        if (code == null) {
            return 0;
        }
        // The service may send the code as a Long or as an Integer. A Long is narrowed to int; any
        // other type fails the Integer cast below with ClassCastException.
        if (code instanceof Long) {
            return (int) ((Long) code).longValue();
        }
        return (Integer) code;
    }
}
