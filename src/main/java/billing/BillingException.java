package billing;

/**
 * A billing call that failed, with the response code it failed with.
 */
public final class BillingException extends Exception {
    /**
     * Set by the constructor: either the code given, or -1001 for a wrapped remote exception.
     */
    public final int responseCode;

    public BillingException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    /**
     * A RemoteException from the billing service (-1001).
     */
    public BillingException(String message, Exception cause) {
        super(message, cause);
        this.responseCode = -1001;
    }
}
