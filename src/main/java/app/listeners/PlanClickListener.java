/*
 * Starts a purchase when a store item is tapped. onItemClick records the gateway on StoreActivity
 * and shows the loading dialog. For the two in-app gateway names it calls startTransaction
 * directly with the item id. Otherwise it builds a PaymentRequest from the item's amount, the
 * decrypted merchant id and an optional mobile number. It then hands that request to
 * DeepLinkHandler with a PaymentResultCallback that completes or fails the order.
 */
package app.listeners;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.MyApplication;

import app.adapter.StoreAdapter;
import app.core.PrefsStore;
import app.dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import payment.DeepLinkHandler;
import payment.PaymentRequest;

public final class PlanClickListener implements StoreAdapter.OnStoreClickListener {
    public final StoreActivity activity;

    public PlanClickListener(StoreActivity storeActivity) {
        this.activity = storeActivity;
    }

    @Override
    public final void onItemClick(int position) {
        String gateway;
        StoreActivity storeActivity = this.activity;
        PrefsStore prefs = storeActivity.prefs;
        Intrinsics.checkNotNull(prefs);
        prefs.prefs.getBoolean("is_i_user", false);
        // The gateway is assigned a fixed value here, before the branch below tests it.
        storeActivity.selectedGateway = "zarinpal";
        StringBuilder gatewayLog = new StringBuilder("gateway: ");
        gateway = storeActivity.selectedGateway;
        gatewayLog.append(gateway);
        MyApplication.AppUtils.log(gatewayLog.toString());
        LoadingDialog loadingDialog = storeActivity.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        // On a failed payment, PaymentResultCallback dismisses the dialog shown here.
        loadingDialog.show();
        if (gateway.equals("bazar") || gateway.equals("myket")) {
            StoreAdapter adapter = storeActivity.adapter;
            Intrinsics.checkNotNull(adapter);
            Integer itemId = adapter.getItem(position).getId();
            Intrinsics.checkNotNull(itemId);
            storeActivity.startTransaction(itemId, gateway, null);
            return;
        }
        StoreAdapter planAdapter = storeActivity.adapter;
        Intrinsics.checkNotNull(planAdapter);
        Integer planId = planAdapter.getItem(position).getId();
        StoreAdapter amountAdapter = storeActivity.adapter;
        Intrinsics.checkNotNull(amountAdapter);
        String amountToPay = amountAdapter.getItem(position).getAmount_has_to_pay();
        Intrinsics.checkNotNull(amountToPay);
        // amount_has_to_pay is a string, and Integer.parseInt throws NumberFormatException unless
        // it is a plain integer: "15000" parses to 15000, while "15,000" throws.
        int amount = Integer.parseInt(amountToPay);
        Intrinsics.checkNotNull(planId);
        int orderId = planId;
        PaymentRequest paymentRequest = new PaymentRequest();
        PrefsStore merchantPrefs = storeActivity.prefs;
        Intrinsics.checkNotNull(merchantPrefs);
        // The merchant id is read from preferences and passed through AppUtils.decrypt before it
        // goes into the request.
        String merchant = merchantPrefs.prefs.getString("zmer", "");
        Intrinsics.checkNotNull(merchant);
        paymentRequest.merchantId = MyApplication.AppUtils.decrypt(merchant);
        paymentRequest.amount = amount;
        paymentRequest.description = "افزایش اعتبار مدیا فالوور";
        paymentRequest.callbackUrl = "return://" + storeActivity.getString(R.string.payment_key);
        PrefsStore mobilePrefs = storeActivity.prefs;
        Intrinsics.checkNotNull(mobilePrefs);
        // The mobile number is copied only when the stored value is non-empty; otherwise the
        // request's mobile field is left as constructed.
        if (!StringsKt.equals(mobilePrefs.prefs.getString("mobile_number", ""), "", false)) {
            PrefsStore mobileNumberPrefs = storeActivity.prefs;
            Intrinsics.checkNotNull(mobileNumberPrefs);
            paymentRequest.mobile = mobileNumberPrefs.prefs.getString("mobile_number", "");
        }
        paymentRequest.sandbox = false;
        DeepLinkHandler handler = DeepLinkHandler.getInstance(storeActivity.getApplicationContext());
        // The plan id doubles as the order id that the callback later passes to startTransaction.
        handler.startPayment(paymentRequest, new PaymentResultCallback(storeActivity, orderId));
    }
}
