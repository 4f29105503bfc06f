// Stand-in for the app store's in-app billing AIDL interface, which no registry serves.
// A plain stand-in: the calls the app makes, and a Stub that serves them in-process
// (BillingServiceStandIn answers them).
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
    /** Bundle with INTENT_V2_SUPPORT when getBuyIntentV2 may be used. */
    Bundle getPurchaseConfig(int apiVersion) throws RemoteException;

    /** Bundle with RESPONSE_CODE and, when 0, a BUY_INTENT PendingIntent. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /** Bundle with RESPONSE_CODE and, when 0, a BUY_INTENT Intent. */
    Bundle getBuyIntentV2(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /** Response code: 0 when consumed. */
    int consumePurchase(String packageName, int apiVersion, String purchaseToken) throws RemoteException;

    /** Response code: 0 when the type is supported. */
    int isBillingSupported(String packageName, int apiVersion, String type) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The stand-in serves only in-process binders (those made from a Stub). */
        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) {
                return (IInAppBillingService) local;
            }
            // A remote binder throws here, while a generated AIDL asInterface wraps it in a proxy.
            throw new UnsupportedOperationException("the billing stand-in serves only in-process binders");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
