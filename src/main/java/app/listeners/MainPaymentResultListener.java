/*
 * Completes a store-tab payment. A success code passes the item, the gateway name, a fixed "1" and
 * the returned intent to MainActivity.storeTransaction; any other code closes the loading dialog
 * and shows a payment-failure toast.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.MyApplication;

import app.dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import payment.PaymentResultListener;

/**
 * The gateway's answer to a payment request made from the store tab: owner is the MainActivity and
 * itemId the store item's id, passed on to storeTransaction.
 */
public final class MainPaymentResultListener implements PaymentResultListener {

    public final Object owner;
    public final int itemId;

    public MainPaymentResultListener(Object owner, int itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public void onPaymentResult(int requestCode, Intent data) {

        // An owner that is not a MainActivity throws ClassCastException here.
        MainActivity activity = (MainActivity) owner;

        // Only requestCode 100 counts as paid. Every other code, whatever data carries, takes the
        // failure path.
        if (requestCode == 100) {
            activity.storeTransaction(itemId, "zarinpal", "1", data);
        } else {
            LoadingDialog loadingDialog = activity.loadingDialog;
            Intrinsics.checkNotNull(loadingDialog);
            loadingDialog.dismiss();

            Context context = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
            String message = activity.getString(R.string.pay_fail);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            MyApplication.AppUtils.showToast(context, message);
        }
    }
}
