/*
 * Handles the outcome of a gateway payment started from the store screen. A result code of 100
 * passes the order id, the gateway name and the returned intent to StoreActivity.startTransaction.
 * Any other code dismisses the activity's loading dialog and shows the pay_fail string as a toast.
 * The activity and order id are fixed at construction by PlanClickListener.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.MyApplication;

import app.dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import payment.PaymentResultListener;

public final class PaymentResultCallback implements PaymentResultListener {
    public final int orderId;
    public final StoreActivity activity;

    public PaymentResultCallback(StoreActivity activity, int orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public final void onPaymentResult(int resultCode, Intent intent) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only code 100 counts as success; every other value falls through to the failure path
        // below.
        if (resultCode == 100) {
            activity.startTransaction(orderId, "zarinpal", intent);
            return;
        }
        LoadingDialog loadingDialog = activity.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        String message = activity.getString(R.string.pay_fail);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        MyApplication.AppUtils.showToast(applicationContext, message);
    }
}
