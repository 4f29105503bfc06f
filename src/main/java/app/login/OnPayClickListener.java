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

/**
 * Starts a purchase for the tapped store item by building a payment request and handing it to
 * DeepLinkHandler.
 */
public final class OnPayClickListener implements StoreAdapter.OnStoreClickListener {
    public final StoreFragment fragment;

    public OnPayClickListener(StoreFragment storeFragment) {
        this.fragment = storeFragment;
    }

    @Override
    public void onItemClick(int position) {
        StoreFragment storeFragment = this.fragment;
        PrefsStore prefsStore = storeFragment.prefs;
        Intrinsics.checkNotNull(prefsStore);
        prefsStore.prefs.getBoolean("is_i_user", false);
        storeFragment.selectedGateway = "zarinpal";
        MyApplication.AppUtils.log("gateway: " + storeFragment.selectedGateway);
        if (storeFragment.selectedGateway.equals("bazar") || storeFragment.selectedGateway.equals("myket")) {
            MainActivity mainActivity = (MainActivity) storeFragment.getActivity();
            Intrinsics.checkNotNull(mainActivity);
            StoreAdapter storeAdapter = storeFragment.adapter;
            Intrinsics.checkNotNull(storeAdapter);
            Integer id = storeAdapter.getItem(position).getId();
            Intrinsics.checkNotNull(id);
            mainActivity.storeTransaction(id, storeFragment.selectedGateway, storeFragment.payId, null);
            return;
        }
        StoreAdapter storeAdapter2 = storeFragment.adapter;
        Intrinsics.checkNotNull(storeAdapter2);
        Integer id2 = storeAdapter2.getItem(position).getId();
        StoreAdapter storeAdapter3 = storeFragment.adapter;
        Intrinsics.checkNotNull(storeAdapter3);
        String amount_has_to_pay = storeAdapter3.getItem(position).getAmount_has_to_pay();
        Intrinsics.checkNotNull(amount_has_to_pay);
        // amount_has_to_pay must be a plain decimal integer string. Anything else, including an
        // empty string or a value beyond int range, throws NumberFormatException.
        int amount = Integer.parseInt(amount_has_to_pay);
        MainActivity mainActivity2 = (MainActivity) storeFragment.getActivity();
        Intrinsics.checkNotNull(mainActivity2);
        // An item without an ID or a parsable amount throws before the loading dialog is shown.
        Intrinsics.checkNotNull(id2);
        int storeId = id2.intValue();
        LoadingDialog loadingDialog = mainActivity2.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        // Nothing in this method dismisses the dialog once it is shown.
        loadingDialog.show();
        PaymentRequest paymentRequest = new PaymentRequest();
        PrefsStore prefsStore2 = mainActivity2.prefs;
        Intrinsics.checkNotNull(prefsStore2);
        String string = prefsStore2.prefs.getString("zmer", "");
        Intrinsics.checkNotNull(string);
        // The merchant ID is read from settings under "zmer" and passed through AppUtils.decrypt
        // before use.
        paymentRequest.merchantId = MyApplication.AppUtils.decrypt(string);
        paymentRequest.amount = amount;
        paymentRequest.description = "افزایش اعتبار مدیا فالوور";
        paymentRequest.callbackUrl = "return://" + mainActivity2.getString(R.string.payment_key2);
        PrefsStore prefsStore3 = mainActivity2.prefs;
        Intrinsics.checkNotNull(prefsStore3);
        if (!StringsKt.equals(prefsStore3.prefs.getString("mobile_number", ""), "", false)) {
            PrefsStore prefsStore4 = mainActivity2.prefs;
            Intrinsics.checkNotNull(prefsStore4);
            paymentRequest.mobile = prefsStore4.prefs.getString("mobile_number", "");
        }
        paymentRequest.sandbox = false;
        // The store item's ID travels with the MainPaymentResultListener rather than inside the payment
        // request.
        DeepLinkHandler.getInstance(mainActivity2.getApplicationContext()).startPayment(paymentRequest, new MainPaymentResultListener(mainActivity2, storeId));
    }
}
