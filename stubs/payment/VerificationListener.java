// Stands in for the payment gateway's SDK, which no registry serves: the answer to handle().
package payment;

public interface VerificationListener {
    /** paid: the gateway has the payment paid; request carries the authority from the return URI. */
    void onVerified(boolean paid, PaymentRequest request);
}
