// Stands in for the payment gateway's SDK, which no registry serves: the answer to startPayment().
package payment;

import android.content.Intent;

public interface PaymentResultListener {
    /** status 100 = accepted, and intent opens the gateway's page; any other status: failed (intent null). */
    void onPaymentResult(int status, Intent intent);
}
