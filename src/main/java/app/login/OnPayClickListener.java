/*
 * Handles a tap on a store item by starting a payment for that item. It reads the item's id and
 * amount from the fragment's StoreAdapter, shows MainActivity's loading dialog, and fills a
 * PaymentRequest from MainActivity's stored preferences and string resources. It then passes the
 * request to the DeepLinkHandler singleton, together with a MainPaymentResultListener that
 * receives the activity and the item id. If selectedGateway matches one of the two store gateway
 * strings, MainActivity.storeTransaction gets the purchase instead.
 */
package app.login;

import app.adapter.StoreAdapter;
import app.core.PrefsStore;
import app.listeners.MainPaymentResultListener;
import app.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.Fragment.StoreFragment;
import com.dorteren.smartinsta.MyApplication;

import payment.DeepLinkHandler;
import payment.PaymentRequest;

public final class OnPayClickListener implements StoreAdapter.OnStoreClickListener {
    public final StoreFragment fragment;

    public OnPayClickListener(StoreFragment storeFragment) {
        this.fragment = storeFragment;
    }

    @Override
    public void onItemClick(int position) {
        StoreFragment storeFragment = this.fragment;
        PrefsStore prefs = storeFragment.prefs;
        Intrinsics.checkNotNull(prefs);
        prefs.prefs.getBoolean("is_i_user", false);
        storeFragment.selectedGateway = "zarinpal";
        MyApplication.AppUtils.log("gateway: " + storeFragment.selectedGateway);
        // For either of these two gateway values, the item id, gateway and payId go to
        // MainActivity.storeTransaction, and the method returns before the loading dialog or any
        // PaymentRequest is created.
        if (storeFragment.selectedGateway.equals("bazar") || storeFragment.selectedGateway.equals("myket")) {
            MainActivity mainActivity = (MainActivity) storeFragment.getActivity();
            Intrinsics.checkNotNull(mainActivity);
            StoreAdapter adapter = storeFragment.adapter;
            Intrinsics.checkNotNull(adapter);
            Integer id = adapter.getItem(position).getId();
            Intrinsics.checkNotNull(id);
            mainActivity.storeTransaction(id, storeFragment.selectedGateway, storeFragment.payId, null);
            return;
        }
        StoreAdapter itemAdapter = storeFragment.adapter;
        Intrinsics.checkNotNull(itemAdapter);
        Integer itemId = itemAdapter.getItem(position).getId();
        StoreAdapter amountAdapter = storeFragment.adapter;
        Intrinsics.checkNotNull(amountAdapter);
        String amountToPay = amountAdapter.getItem(position).getAmount_has_to_pay();
        Intrinsics.checkNotNull(amountToPay);
        // The amount is stored as text on the item, so it is parsed here. "12000" becomes 12000,
        // and any non-numeric text throws NumberFormatException before the dialog is shown.
        int amount = Integer.parseInt(amountToPay);
        MainActivity activity = (MainActivity) storeFragment.getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNull(itemId);
        int storeId = itemId.intValue();
        LoadingDialog loadingDialog = activity.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        // The dialog is shown before the payment starts, and this method never dismisses it.
        loadingDialog.show();
        PaymentRequest paymentRequest = new PaymentRequest();
        PrefsStore merchantPrefs = activity.prefs;
        Intrinsics.checkNotNull(merchantPrefs);
        String merchant = merchantPrefs.prefs.getString("zmer", "");
        Intrinsics.checkNotNull(merchant);
        // The merchant id is kept encoded under its preference key and is decoded by
        // MyApplication.AppUtils.decrypt. A missing key reads as the empty default.
        paymentRequest.merchantId = MyApplication.AppUtils.decrypt(merchant);
        paymentRequest.amount = amount;
        paymentRequest.description = "افزایش اعتبار مدیا فالوور";
        paymentRequest.callbackUrl = "return://" + activity.getString(R.string.payment_key2);
        PrefsStore mobilePrefs = activity.prefs;
        Intrinsics.checkNotNull(mobilePrefs);
        // The mobile number is set only when the stored value differs from the empty string.
        // Otherwise the request keeps its default mobile.
        if (!StringsKt.equals(mobilePrefs.prefs.getString("mobile_number", ""), "", false)) {
            PrefsStore mobileNumberPrefs = activity.prefs;
            Intrinsics.checkNotNull(mobileNumberPrefs);
            paymentRequest.mobile = mobileNumberPrefs.prefs.getString("mobile_number", "");
        }
        paymentRequest.sandbox = false;
        // The store item's ID travels with the MainPaymentResultListener rather than inside the payment
        // request.
        DeepLinkHandler.getInstance(activity.getApplicationContext()).startPayment(paymentRequest, new MainPaymentResultListener(activity, storeId));
    }
}
