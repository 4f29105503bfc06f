/*
 * Connects the billing helper to StoreActivity for both setup and purchase results. When setup
 * succeeds, it closes the loading dialog and starts the purchase flow, using the sku, request
 * code, purchase listener and tracking code read from the activity. When a purchase finishes with
 * code 0, its token goes to openCheckPayment. Otherwise a pay_fail toast is shown.
 */
package app.listeners;

import android.content.Context;

import app.dialog.LoadingDialog;

import billing.PaymentHelper;
import billing.BillingResult;
import billing.Purchase;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.MyApplication;

public final class StorePurchaseListener implements PaymentHelper.PurchaseListener, PaymentHelper.BillingStateListener {
    private final StoreActivity activity;

    @Override
    public final void onPurchaseFinished(BillingResult billingResult, Purchase purchase) {
        StoreActivity activity = this.activity;
        // If the activity has no paymentHelper, the result is dropped without a message.
        if (activity.paymentHelper != null) {
            // Response code 0 is success. Any other code shows the failure toast.
            if (billingResult.responseCode == 0) {
                String token = purchase.token;
                activity.openCheckPayment(token);
            } else {
                Context applicationContext = activity.getApplicationContext();
                String message = activity.getString(R.string.pay_fail);
                MyApplication.AppUtils.showToast(applicationContext, message);
            }
        }
    }

    @Override
    public final void onSetupFinished(BillingResult billingResult) {
        StoreActivity activity = this.activity;
        if (billingResult.responseCode == 0) {
            LoadingDialog loadingDialog = activity.loadingDialog;
            loadingDialog.dismiss();
            PaymentHelper billingClient = activity.paymentHelper;
            String sku = activity.sku;
            int requestCode = activity.requestCode;
            PaymentHelper.PurchaseListener purchaseListener = activity.purchaseListener;
            String trackingCode = activity.trackingCode;
            // checkAlive and checkSetupDone run before requestCode is stored on the helper and
            // before launchPurchase is called.
            billingClient.checkAlive();
            billingClient.checkSetupDone("launchPurchaseFlow");
            billingClient.requestCode = requestCode;
            billingClient.service.launchPurchase(billingClient.context, activity, sku, requestCode, purchaseListener, trackingCode);
            return;
        }
        LoadingDialog loadingDialog = activity.loadingDialog;
        // A failed setup only closes the loading dialog. The user sees no message and no purchase
        // starts.
        loadingDialog.dismiss();
    }

    public StorePurchaseListener(StoreActivity activity) {
        this.activity = activity;
    }
}
