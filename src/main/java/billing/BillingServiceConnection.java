/*
 * Receives the system callbacks for the billing service binding and keeps the purchaser's service
 * reference in step with them.
 */
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * The binding to the store's billing service. Once bound, the setup asks whether in-app billing is
 * supported.
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final InAppPurchaser purchaser;
    public final String packageName;
    public final BillingSupportListener listener;

    public BillingServiceConnection(InAppPurchaser purchaser, String packageName, BillingSupportListener listener) {
        this.purchaser = purchaser;
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A connection that arrives after the purchaser was disposed is ignored, so no service is
        // stored and no setup check runs.
        if (purchaser.disposed) {
            return;
        }
        purchaser.billingService = IInAppBillingService.Stub.asInterface(service);
        purchaser.checkSetup(packageName, listener);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the reference marks the service as gone; it is set again only by a later
        // onServiceConnected.
        purchaser.billingService = null;
    }
}
