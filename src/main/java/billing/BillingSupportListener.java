package billing;

/**
 * Takes the billing-support answer that InAppPurchaser.checkSetup gets during setup and reports it
 * to the setup listener.
 */
public final class BillingSupportListener {
    public final PurchaseHelperBase purchaser;
    public final PaymentHelper.BillingStateListener setupCallback;

    public BillingSupportListener(PurchaseHelperBase purchaser, PaymentHelper.BillingStateListener setupCallback) {
        this.purchaser = purchaser;
        this.setupCallback = setupCallback;
    }

    public void onSetupResult(int response) {
        // Any nonzero answer is passed on as a failure with that code, and connected is left
        // unchanged.
        if (response != 0) {
            setupCallback.onSetupFinished(new BillingResult(response, "Error checking for billing support."));
            return;
        }
        // connected is set before the callback, so setupCallback already sees a connected helper.
        purchaser.connected = true;
        setupCallback.onSetupFinished(new BillingResult(0, "Setup successful."));
    }
}
