/*
 * Forwards a verified payment's authority token to MainActivity.startCheckPayment.
 */
package app.listeners;

import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.MyApplication;

import kotlin.jvm.internal.Intrinsics;
import payment.PaymentRequest;
import payment.VerificationListener;

/**
 * The gateway's verification of a payment that returned to MainActivity; owner is that activity.
 */
public final class MainVerificationListener implements VerificationListener {

    public final Object owner;

    public MainVerificationListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onVerified(boolean success, PaymentRequest request) {

        MainActivity activity = (MainActivity) owner;

        // A failed verification does nothing at all. On success, a null request or authority
        // throws at the checkNotNull calls.
        if (success) {
            Intrinsics.checkNotNull(request);
            String token = request.authority;
            MyApplication.AppUtils.log("zarin token: " + token);
            Intrinsics.checkNotNull(token);
            activity.startCheckPayment(token);
        }
    }
}
