// Stands in for the payment gateway's SDK, which no registry serves: the request the app fills in.
package payment;

/** A payment request; startPayment() fills in {@code authority} when the gateway accepts it. */
public class PaymentRequest {
    public String merchantId;
    public int amount;
    public String description;
    public String callbackUrl;
    public String mobile;
    public boolean sandbox;
    public String authority;
}
