package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

/**
 * The app's in-app billing helper: binds the store's billing service, reports the setup, and turns
 * the buy screen's result into a Purchase for the listener that started it.
 */
public final class PaymentHelper {
    /**
     * The action that the store's billing service answers, bound in the app's own package.
     */
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

    /**
     * Hears how a buy screen ended; purchase is non-null only when the result code is 0.
     */
    public interface PurchaseListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public interface BillingStateListener {
        void onSetupFinished(BillingResult result);
    }

    public final Context context;
    public final String publicKey;
    public final InAppPurchaser service = new InAppPurchaser();
    /**
     * The request code of the buy screen that is open; set when a purchase is launched.
     */
    public int requestCode;

    public PaymentHelper(Activity activity, String publicKey) {
        this.context = activity.getApplicationContext();
        this.publicKey = publicKey;
    }

    /**
     * Binds the billing service; the listener hears once the service has answered whether in-app
     * billing is supported, or at once when the service can't be bound.
     */
    public void startSetup(BillingStateListener listener) {
        checkAlive();
        // The connection is stored on service before bindService is called, since the bind uses
        // this same object. The caller's listener hears through the BillingSupportListener once
        // the service answers.
        service.serviceConnection = new BillingServiceConnection(service, context.getPackageName(),
                new BillingSupportListener(service, listener));
        Intent intent = new Intent(BIND_ACTION);
        // Naming the package makes the intent explicit, which bindService requires, and limits the
        // bind to a service in this app's package.
        intent.setPackage(context.getPackageName());
        if (!context.bindService(intent, service.serviceConnection, Context.BIND_AUTO_CREATE)) {
            // Here the listener is called before startSetup returns. Code 3 reads "Billing
            // Unavailable" in getResponseDesc.
            listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
        }
    }

    /**
     * Takes the buy screen's result. Returns false for another request code; otherwise the pending
     * purchase listener hears the outcome.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // This check comes before checkAlive, so results of other screens still go back to the
        // caller after dispose.
        if (requestCode != this.requestCode) {
            return false;
        }
        checkAlive();
        checkSetupDone("handleActivityResult");
        // Read before reset() is called, so whatever reset does to the pending state cannot lose
        // the listener.
        PurchaseListener listener = service.pendingListener;
        service.reset();
        Purchase purchase = null;
        BillingResult result;
        if (data == null) {
            // Codes at -1000 and below are the helper's own; -1002 reads "Bad response received".
            result = new BillingResult(-1002, "Null data in IAB result");
        } else {
            int responseCode = service.getResponseCode(data.getExtras());
            // Success needs both RESULT_OK and response code 0. A bundle without RESPONSE_CODE
            // counts as 0.
            if (resultCode == Activity.RESULT_OK && responseCode == 0) {
                try {
                    purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"));
                    result = new BillingResult(0, "Success");
                } catch (JSONException | NullPointerException e) {
                    result = new BillingResult(-1002, "Failed to parse purchase data.");
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK with a non-zero store code passes the store's code on unchanged.
                result = new BillingResult(responseCode, "Problem purchasing item.");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result = new BillingResult(-1005, "User canceled.");
            } else {
                result = new BillingResult(-1006, "Unknown purchase response.");
            }
        }
        // With no pending listener the outcome is dropped, but true is still returned because the
        // request code matched.
        if (listener != null) {
            listener.onPurchaseFinished(result, purchase);
        }
        return true;
    }

    public void dispose() {
        service.dispose(context);
    }

    public void checkAlive() {
        if (service.disposed) {
            throw new IllegalStateException("PaymentHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!service.connected) {
            throw new IllegalStateException("PaymentHelper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Store codes 0 to 8 index storeMessages. Helper codes index helperMessages by -1000 - code:
     * -1003 gives index 3, "-1003:Purchase signature verification failed", and -1009 gives index
     * 9, past the end, so "-1009:Unknown IAB Helper Error". Codes 9 and above, and -1 to -999,
     * give "code:Unknown".
     */
    public static String getResponseDesc(int code) {
        String[] storeMessages = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] helperMessages = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error").split("/");
        if (code <= -1000) {
            int index = -1000 - code;
            return index < helperMessages.length ? helperMessages[index] : code + ":Unknown IAB Helper Error";
        }
        return code < 0 || code >= storeMessages.length ? code + ":Unknown" : storeMessages[code];
    }
}
