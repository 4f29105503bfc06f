package app.listeners;

import android.content.Context;

import app.dialog.LoadingDialog;

import billing.PaymentHelper;
import billing.BillingResult;
import billing.Purchase;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.MyApplication;

/**
 * Receives both purchase results and billing setup results for a StoreActivity. A responseCode of
 * 0 counts as success.
 */
public final class StorePurchaseListener implements PaymentHelper.PurchaseListener, PaymentHelper.BillingStateListener {
    private final StoreActivity activity;

    @Override
    public final void onPurchaseFinished(BillingResult billingResult, Purchase purchase) {
        StoreActivity this$0 = this.activity;
        // Purchase results that arrive while paymentHelper is null are ignored.
        if (this$0.paymentHelper != null) {
            if (billingResult.responseCode == 0) {
                String token = purchase.token;
                this$0.openCheckPayment(token);
            } else {
                Context applicationContext = this$0.getApplicationContext();
                String string = this$0.getString(R.string.pay_fail);
                MyApplication.AppUtils.showToast(applicationContext, string);
            }
        }
    }

    @Override
    public final void onSetupFinished(BillingResult billingResult) {
        StoreActivity this$0 = this.activity;
        if (billingResult.responseCode == 0) {
            // The loading dialog closes on both outcomes. Only a successful setup goes on to
            // launch the purchase.
            LoadingDialog loadingDialog = this$0.loadingDialog;
            loadingDialog.dismiss();
            PaymentHelper billingClient = this$0.paymentHelper;
            String defaultValue = this$0.defaultValue;
            int requestCode = this$0.requestCode;
            PaymentHelper.PurchaseListener activityResultLauncher = this$0.activityResultLauncher;
            String trackingCode = this$0.trackingCode;
            billingClient.checkAlive();
            billingClient.checkSetupDone("launchPurchaseFlow");
            // The client keeps the same requestCode that launchPurchase receives.
            billingClient.requestCode = requestCode;
            billingClient.service.launchPurchase(billingClient.context, this$0, defaultValue, requestCode, activityResultLauncher, trackingCode);
            return;
        }
        LoadingDialog loadingDialog = this$0.loadingDialog;
        loadingDialog.dismiss();
    }

    public StorePurchaseListener(StoreActivity activity) {
        this.activity = activity;
    }
}
