package app.listeners;

import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.MyApplication;

import payment.PaymentRequest;
import payment.VerificationListener;

/**
 * The gateway's verification of a payment that returned to StoreActivity; target is that activity.
 */
public final class PushTokenCallback implements VerificationListener {
    private final Object target;

    @Override
    public final void onVerified(boolean success, PaymentRequest zarinpalRequest) {
        StoreActivity this$0 = (StoreActivity) this.target;
        // A false result is ignored; nothing is logged or opened.
        if (success) {
            String token = zarinpalRequest.authority;
            String zarinToken = "zarin token: " + token;
            MyApplication.AppUtils.log(zarinToken);
            this$0.openCheckPayment(token);
        }
    }

    public PushTokenCallback(Object target) {
        this.target = target;
    }
}
