// Stand-in for the app store's in-app billing service, which no registry serves.
// A plain stand-in: answers every buy unpaid (RESPONSE_CODE 1, user cancelled) unless a test
// called answerPurchase, which makes the next buy answer that purchase.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Unlike the store's service, which records a purchase only after the user finishes its buy
 * screen, this stub counts a buy as owned as soon as getBuyIntent or getBuyIntentV2 is called, and
 * isBillingSupported answers 0 for every package and type.
 */
public class BillingServiceStandIn extends Service {
    public static final String SIGNATURE = "stand-in-signature";
    public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";
    private static String nextSku;
    private static String nextToken;
    private static final Set<String> ownedTokens = new HashSet<>();

    /** For tests: the next buy answers a purchase of sku with this purchase token. */
    public static synchronized void answerPurchase(String sku, String token) {
        nextSku = sku;
        nextToken = token;
    }

    private static synchronized Bundle buy(String packageName, String payload) {
        Bundle bundle = new Bundle();
        if (nextToken == null) {
            bundle.putInt("RESPONSE_CODE", 1);
            return bundle;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("orderId", "stand-in." + nextToken);
            data.put("packageName", packageName);
            data.put("productId", nextSku);
            data.put("purchaseTime", System.currentTimeMillis());
            data.put("purchaseState", 0);
            data.put("developerPayload", payload);
            data.put("purchaseToken", nextToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ownedTokens.add(nextToken);
        nextSku = null;
        nextToken = null;
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putString("INAPP_PURCHASE_DATA", data.toString());
        // A fixed string, not a signature over INAPP_PURCHASE_DATA as the store's service returns,
        // so it will not verify against the store's public key.
        bundle.putString("INAPP_DATA_SIGNATURE", SIGNATURE);
        return bundle;
    }

    /** The buy screen's intent; it carries the answer that the screen returns as its result. */
    private static Intent buyIntent(Bundle answer) {
        return new Intent(PURCHASE_ACTION).putExtras(answer);
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public Bundle getPurchaseConfig(int apiVersion) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("INTENT_V2_SUPPORT", true);
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = buy(packageName, developerPayload);
            if (bundle.getInt("RESPONSE_CODE") == 0) {
                bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(BillingServiceStandIn.this, 0,
                        buyIntent(bundle), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            }
            return bundle;
        }

        @Override
        public Bundle getBuyIntentV2(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = buy(packageName, developerPayload);
            if (bundle.getInt("RESPONSE_CODE") == 0) {
                bundle.putParcelable("BUY_INTENT", buyIntent(bundle));
            }
            return bundle;
        }

        @Override
        public int consumePurchase(String packageName, int apiVersion, String purchaseToken) {
            synchronized (BillingServiceStandIn.class) {
                return ownedTokens.remove(purchaseToken) ? 0 : 8;
            }
        }

        @Override
        public int isBillingSupported(String packageName, int apiVersion, String type) {
            return 0;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
