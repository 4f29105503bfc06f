/*
 * Receives the billing setup result for the main activity and reads every purchase parameter from
 * that activity at the moment setup finishes.
 */
package app.payment;

import app.dialog.LoadingDialog;

import billing.BillingResult;
import billing.PaymentHelper;

import com.dorteren.smartinsta.Activity.MainActivity;

/**
 * MainActivity's billing setup result (its counterpart of StorePurchaseListener.onSetupFinished):
 * the loading dialog closes, and a successful setup launches the purchase of payId.
 */
public final class PaymentSetupListener implements PaymentHelper.BillingStateListener {
    private final MainActivity activity;

    public PaymentSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingResult billingResult) {
        MainActivity activity = this.activity;
        LoadingDialog loadingDialog = activity.loadingDialog;
        // The dialog is closed whatever the result, so a failed setup leaves nothing on screen and
        // starts no purchase.
        loadingDialog.dismiss();
        if (billingResult.responseCode == 0) {
            PaymentHelper billingClient = activity.paymentHandler;
            // Both checks run on the activity's payment handler before the request code is stored
            // and the purchase is launched.
            billingClient.checkAlive();
            billingClient.checkSetupDone("launchPurchaseFlow");
            billingClient.requestCode = activity.requestCode;
            billingClient.service.launchPurchase(billingClient.context, activity, activity.payId, activity.requestCode, activity.purchaseListener, activity.trackingCode);
        }
    }
}
