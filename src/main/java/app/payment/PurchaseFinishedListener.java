package app.payment;

import billing.BillingResult;
import billing.PaymentHelper;
import billing.Purchase;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.MyApplication;

/**
 * MainActivity's purchase result: a purchase goes on to the payment check with its token, anything
 * else shows pay_fail. Results that arrive while paymentHandler is null are ignored.
 */
public final class PurchaseFinishedListener implements PaymentHelper.PurchaseListener {
    private final MainActivity activity;

    public PurchaseFinishedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchaseFinished(BillingResult billingResult, Purchase purchase) {
        MainActivity activity = this.activity;
        // A null paymentHandler drops the result entirely: there is no payment check and no toast.
        if (activity.paymentHandler != null) {
            if (billingResult.responseCode == 0) {
                // There is no null check on purchase, so a success with a null purchase throws
                // NullPointerException here.
                activity.startCheckPayment(purchase.token);
            } else {
                MyApplication.AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.pay_fail));
            }
        }
    }
}
