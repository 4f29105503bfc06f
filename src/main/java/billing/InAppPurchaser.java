package billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Runs at most one async flow at a time: inProgress is set only by beginAsync and cleared only by
 * reset, and asyncOperation is empty when idle.
 */
public final class InAppPurchaser extends PurchaseHelperBase {

    public boolean inProgress = false;
    public String asyncOperation = "";

    public IInAppBillingService billingService;
    public BillingServiceConnection serviceConnection;

    public InAppPurchaser() {
        super();
    }

    /**
     * Sets the asyncOperation and inProgress flags for checking multiple async operations.
     *
     * @param operation the string id of the operation
     * @throws IllegalStateException If an async operation is in progress
     */
    @Override
    public void beginAsync(String operation) {
        // A second call before reset throws and names both operations, so every path that ends a
        // flow must call reset or later purchases fail.
        if (inProgress) {
            throw new IllegalStateException(new StringBuilder("Can't start async operation (").append(operation)
                    .append(") because another async operation(").append(asyncOperation).append(") is in progress.").toString());
        }
        asyncOperation = operation;
        inProgress = true;
    }

    /**
     * Ends an async operation via removing the asyncOperation and setting the inProgress flag to false.
     */
    @Override
    public void reset() {
        asyncOperation = "";
        inProgress = false;
    }

    @Override
    public void launchPurchase(Context context, Activity host, String sku, final int requestCode, PaymentHelper.PurchaseListener listener, String developerPayload) {
        // The flow is claimed before the billing service is touched, so a concurrent purchase
        // throws IllegalStateException without any service call.
        beginAsync("launchPurchaseFlow");
        try {
            Bundle bundle = billingService.getPurchaseConfig(3);
            // A null bundle, or one without the flag, falls back to the PendingIntent path.
            if (bundle != null && bundle.getBoolean("INTENT_V2_SUPPORT")) {
                this.startBuyIntentV2(context, host, sku, requestCode, listener, developerPayload);
            } else {
                this.startBuyIntent(context, host, sku, requestCode, listener, developerPayload);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            this.reset();
            BillingResult result = new BillingResult(-1004, "Failed to send intent.");
            if (listener != null) {
                listener.onPurchaseFinished(result, null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            this.reset();
            BillingResult result = new BillingResult(-1001,
                    "Remote exception while starting purchase flow");
            if (listener != null) {
                listener.onPurchaseFinished(result, null);
            }
        }
    }

    /**
     * Starts the purchase through the PendingIntent returned by the billing service.
     *
     * @param context the context
     * @param host the activity that starts the buy intent
     * @param sku the sku to purchase
     * @param requestCode the request code for the started intent
     * @param listener notified if no buy intent is returned, kept as the pending listener otherwise
     * @param developerPayload payload passed to the billing service with the request
     * @throws IntentSender.SendIntentException if the buy intent cannot be sent
     * @throws RemoteException if the billing service call fails
     */
    public void startBuyIntent(Context context, Activity host, String sku, int requestCode, PaymentHelper.PurchaseListener listener, String developerPayload) throws IntentSender.SendIntentException, RemoteException {
        String packageName = context.getPackageName();

        Bundle buyIntentBundle = this.billingService.getBuyIntent(3, packageName, sku, "inapp", developerPayload);
        int response = getResponseCode(buyIntentBundle);

        // On a non-zero code the flow ends here: the flag is cleared and the listener, if any,
        // receives that code.
        if (response != 0) {
            PaymentHelper.getResponseDesc(response);
            this.reset();
            BillingResult result = new BillingResult(
                    response, "Unable to buy item");
            if (listener != null) {
                listener.onPurchaseFinished(result, null);
            }
            return;
        }

        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

        // On success the flag stays set and the listener is not called here; it is kept with the
        // purchase type while the flow runs.
        this.pendingListener = listener;
        this.purchaseType = "inapp";

        host.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
    }

    /**
     * Starts the purchase through the Intent returned by the billing service.
     *
     * @param context the Context
     * @param host the activity that starts the buy intent
     * @param sku the sku to purchase
     * @param requestCode the request code for the started activity
     * @param listener notified if no buy intent is returned, kept as the pending listener otherwise
     * @param developerPayload payload passed to the billing service with the request
     * @throws RemoteException if the billing service call fails
     */
    public void startBuyIntentV2(Context context, Activity host, String sku, int requestCode, PaymentHelper.PurchaseListener listener, String developerPayload) throws RemoteException {
        String packageName = context.getPackageName();
        Bundle buyIntentBundle = this.billingService.getBuyIntentV2(3, packageName, sku, "inapp", developerPayload);
        int response = getResponseCode(buyIntentBundle);

        if (response != 0) {
            PaymentHelper.getResponseDesc(response);
            this.reset();
            BillingResult result = new BillingResult(response, "Unable to buy item");
            if (listener != null) {
                listener.onPurchaseFinished(result, null);
            }
            return;
        }

        // In this path BUY_INTENT is read as an Intent and started directly, not through an
        // IntentSender.
        Intent intent = buyIntentBundle.getParcelable("BUY_INTENT");

        this.pendingListener = listener;
        this.purchaseType = "inapp";
        host.startActivityForResult(intent, requestCode);
    }

    @Override
    public void dispose(Context context) {
        // The service is unbound only when both a context and a bound service exist; the fields
        // below are cleared and disposed is set either way.
        if (context != null) {
            if (this.billingService != null) {
                context.unbindService(this.serviceConnection);
            }
        }
        this.pendingListener = null;
        this.serviceConnection = null;
        this.billingService = null;
        this.connected = false;
        this.disposed = true;
    }

    @Override
    public void consume(Context context, Purchase itemInfo) throws BillingException {
        try {
            String token = itemInfo.token;
            String sku = itemInfo.sku;
            // Null and empty tokens are rejected before the service is called.
            if (token == null || token.equals("")) {
                throw new BillingException(-1007,
                        "PurchaseInfo is missing token for sku: " + sku + " " + itemInfo);
            }

            int response = this.billingService.consumePurchase(context.getPackageName(), 3, token);
            if (response != 0) {
                PaymentHelper.getResponseDesc(response);
                // A non-zero code becomes a BillingException carrying that code; a RemoteException
                // is wrapped below.
                throw new BillingException(response, "Error consuming sku " + sku);
            }
        } catch (RemoteException e) {
            throw new BillingException("Remote exception while consuming. PurchaseInfo: " + itemInfo, e);
        }
    }

    @Override
    public void checkSetup(String packageName, BillingSupportListener listener) {
        try {
            int response = billingService.isBillingSupported(packageName, 3, "inapp");
            // If in-app support fails, its code is reported and subscriptions are never queried.
            if (response != 0) {
                listener.onSetupResult(response);
                return;
            }

            // Subscriptions support is queried, but its result does not affect the setup result.
            billingService.isBillingSupported(packageName, 3, "subs");
            listener.onSetupResult(0);
        } catch (RemoteException e) {
            // A RemoteException reaches the setup callback as a failure instead of going through
            // onSetupResult.
            BillingResult result = new BillingResult(-1001,
                    "RemoteException while setting up in-app billing.");
            listener.setupCallback.onSetupFinished(result);

            e.printStackTrace();
        }
    }
}
