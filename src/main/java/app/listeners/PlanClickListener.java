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

/**
 * Starts a payment for the tapped plan and shows the loading dialog until a result arrives.
 */
public final class PlanClickListener implements StoreAdapter.OnStoreClickListener {
    public final StoreActivity activity;

    public PlanClickListener(StoreActivity storeActivity) {
        this.activity = storeActivity;
    }

    @Override
    public final void onItemClick(int i) {
        String str;
        StoreActivity storeActivity = this.activity;
        PrefsStore prefsStore = storeActivity.prefs;
        Intrinsics.checkNotNull(prefsStore);
        prefsStore.prefs.getBoolean("is_i_user", false);
        storeActivity.selectedGateway = "zarinpal";
        StringBuilder sb = new StringBuilder("gateway: ");
        str = storeActivity.selectedGateway;
        sb.append(str);
        MyApplication.AppUtils.log(sb.toString());
        LoadingDialog loadingDialog = storeActivity.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        // PaymentResultCallback dismisses this dialog when the payment fails.
        loadingDialog.show();
        if (str.equals("bazar") || str.equals("myket")) {
            StoreAdapter storeAdapter = storeActivity.adapter;
            Intrinsics.checkNotNull(storeAdapter);
            Integer itemId = storeAdapter.getItem(i).getId();
            Intrinsics.checkNotNull(itemId);
            storeActivity.startTransaction(itemId, str, null);
            return;
        }
        StoreAdapter storeAdapter2 = storeActivity.adapter;
        Intrinsics.checkNotNull(storeAdapter2);
        Integer planId = storeAdapter2.getItem(i).getId();
        StoreAdapter storeAdapter3 = storeActivity.adapter;
        Intrinsics.checkNotNull(storeAdapter3);
        // The amount must be a plain decimal integer string. For example, "50000" parses to 50000,
        // while "50000.0" makes parseInt throw NumberFormatException.
        String amount_has_to_pay = storeAdapter3.getItem(i).getAmount_has_to_pay();
        Intrinsics.checkNotNull(amount_has_to_pay);
        int parseInt = Integer.parseInt(amount_has_to_pay);
        Intrinsics.checkNotNull(planId);
        int intValue = planId;
        PaymentRequest paymentRequest = new PaymentRequest();
        PrefsStore prefsStore2 = storeActivity.prefs;
        Intrinsics.checkNotNull(prefsStore2);
        // The merchant id is read from the "zmer" preference and passed through AppUtils.decrypt
        // before use.
        String merchant = prefsStore2.prefs.getString("zmer", "");
        Intrinsics.checkNotNull(merchant);
        paymentRequest.merchantId = MyApplication.AppUtils.decrypt(merchant);
        paymentRequest.amount = parseInt;
        paymentRequest.description = "افزایش اعتبار مدیا فالوور";
        paymentRequest.callbackUrl = "return://" + storeActivity.getString(R.string.payment_key);
        PrefsStore prefsStore3 = storeActivity.prefs;
        Intrinsics.checkNotNull(prefsStore3);
        // The mobile number is only attached when a non-empty one is stored.
        if (!StringsKt.equals(prefsStore3.prefs.getString("mobile_number", ""), "", false)) {
            PrefsStore prefsStore4 = storeActivity.prefs;
            Intrinsics.checkNotNull(prefsStore4);
            paymentRequest.mobile = prefsStore4.prefs.getString("mobile_number", "");
        }
        paymentRequest.sandbox = false;
        DeepLinkHandler handler = DeepLinkHandler.getInstance(storeActivity.getApplicationContext());
        // The plan id becomes the order id that PaymentResultCallback hands to startTransaction.
        handler.startPayment(paymentRequest, new PaymentResultCallback(storeActivity, intValue));
    }
}
