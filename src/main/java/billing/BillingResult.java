package billing;

/**
 * The outcome of a billing step. responseCode 0 is success; the store's codes are positive and the
 * helper's own codes are -1001 and below.
 */
public final class BillingResult {
    public final int responseCode;
    /**
     * PaymentSetupListener and PurchaseFinishedListener decide by responseCode alone and never
     * read this text.
     */
    public final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }
}
