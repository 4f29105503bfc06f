/*
 * Finishes a payment that came back to the store screen. When the gateway verifies it, the
 * request's authority is logged and then passed as the token to StoreActivity.openCheckPayment. An
 * unverified payment does nothing.
 */
package app.listeners;

import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.MyApplication;

import payment.PaymentRequest;
import payment.VerificationListener;

/**
 * The gateway's verification of a payment that returned to StoreActivity; target is that activity.
 */
public final class StoreVerificationListener implements VerificationListener {
    private final Object target;

    @Override
    public final void onVerified(boolean success, PaymentRequest zarinpalRequest) {
        // The cast happens before success is checked. A target of another type therefore throws
        // even when verification failed.
        StoreActivity activity = (StoreActivity) this.target;
        if (success) {
            // The authority is used both in the log line and as the checkout token.
            String token = zarinpalRequest.authority;
            String zarinToken = "zarin token: " + token;
            MyApplication.AppUtils.log(zarinToken);
            activity.openCheckPayment(token);
        }
    }

    public StoreVerificationListener(Object target) {
        this.target = target;
    }
}
