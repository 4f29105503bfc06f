/*
 * Tests the purchase flow over the billing service bound through BIND. The app records a
 * transaction on the local server and opens the buy screen the service supplies. It then either
 * toasts pay_fail or starts CheckPaymentActivity with the purchase token and tracking code.
 * BillingServiceStandIn.answerPurchase sets what the next buy returns, and the @After call clears
 * it. The helpers drain Robolectric's queues of started activities, so each read consumes what it
 * finds.
 */
package com.dorteren.smartinsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.view.View;

import com.android.vending.billing.BillingServiceStandIn;
import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.CheckPaymentActivity;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.Activity.StoreActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiService;
import app.core.ApiClient;

/**
 * In-app purchase through the app store's billing service (issue 14): storeTransaction with the
 * gateway bazar (MainActivity) and StoreActivity's startTransaction, over the service stand-in.
 */
public class BillingTest extends AppTestBase {
    /**
     * The action the app binds the billing service with; signInWithBillingService checks that the
     * manifest resolves it to BillingServiceStandIn.
     */
    private static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    /**
     * Set by each test's sign-up and used by transactions() to read that user's records from the
     * server.
     */
    private String token;

    @After
    public void forgetPurchase() {
        // Clears the purchase answer through a static call, so a purchase set up by one test
        // cannot answer in the next.
        BillingServiceStandIn.answerPurchase(null, null);
    }

    /**
     * Signs a user in and connects the billing service that the manifest declares for BIND
     * (Robolectric resolves it but doesn't run it: its binder is handed over here).
     */
    private void signInWithBillingService(String mobile) throws Exception {
        token = signUp(mobile, "password1");
        storeSession(token);
        // setPackage limits resolution to this app, so resolveService finds the service its own
        // manifest declares.
        Intent bind = new Intent(BIND).setPackage(context.getPackageName());
        ServiceInfo service = context.getPackageManager().resolveService(bind, 0).serviceInfo;
        assertEquals(BillingServiceStandIn.class.getName(), service.name);
        // Registers the binder from the service's onBind for this intent, so the app's bindService
        // call connects to it as if the system had started the service.
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(service.packageName, service.name),
                Robolectric.setupService(BillingServiceStandIn.class).onBind(bind));
    }

    private MainActivity openMain() {
        return launch(MainActivity.class, new Intent(context, MainActivity.class)).get();
    }

    private JsonArray transactions() throws Exception {
        return ApiClient.build("https://service.example").create(ApiService.class)
                .getProfile("/api/user/transactions?page=1", "Bearer " + token).execute().body().getAsJsonArray("data");
    }

    /** Waits for the store's buy screen that the billing service hands to the activity. */
    private static ShadowActivity.IntentForResult awaitBuyScreen(Activity activity) {
        // A one-element array lets the lambda keep its match between idleUntil's polls, because
        // captured locals must be effectively final.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> {
            ShadowActivity.IntentForResult next;
            // Drains the started-for-result queue until the purchase action turns up. Other starts
            // are dropped, and the loop stops at the match so later starts stay queued.
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (BillingServiceStandIn.PURCHASE_ACTION.equals(next.intent.getAction())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // Emptying the plain queue here keeps boughtOrChecked and awaitCheck from seeing the buy
        // screen again as a new start.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the same start, also listed among the plain ones
        }
        return found[0];
    }

    /** The buy screen closes with the answer it carries. */
    private static void buyScreenReturns(Activity activity, ShadowActivity.IntentForResult buy) {
        // The result data copies the request's extras, so whatever the billing service put in the
        // buy intent reaches the activity's result handler.
        shadowOf(activity).receiveResult(buy.intent, Activity.RESULT_OK, new Intent().putExtras(buy.intent));
    }

    private static boolean opensCheck(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getClassName().equals(CheckPaymentActivity.class.getName());
    }

    private static Intent awaitCheck(Activity activity) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent next;
            // Works like awaitBuyScreen over the plain queue; every start before the check is
            // dropped.
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (opensCheck(next)) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether the activity has started the buy screen or the payment check (a permission request aside). */
    private static boolean boughtOrChecked(Activity activity) {
        boolean any = false;
        // Drains the whole queue, so a second call only sees newer starts. The |= keeps a match
        // even when a later start does not match; a permission request alone leaves any false.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            any |= opensCheck(next) || BillingServiceStandIn.PURCHASE_ACTION.equals(next.getAction());
        }
        return any;
    }

    private static boolean toasted(Activity activity, int text) {
        // Only the latest toast is compared. With no toast, getTextOfLatestToast gives null and
        // equals returns false, so the wait goes on.
        return activity.getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bazarUnpaidShowsPayFailAndLeavesTheTransactionPending() throws Exception {
        signInWithBillingService("09120000041");
        MainActivity main = openMain();
        main.storeTransaction(2, "bazar", "credit_20", null);
        // No purchase answer is set in this test, so the buy ends unpaid and the pay_fail toast is
        // awaited.
        idleUntil(() -> toasted(main, R.string.pay_fail));
        JsonArray all = transactions();
        assertEquals(1, all.size());
        JsonObject transaction = all.get(0).getAsJsonObject();
        assertEquals("bazar", transaction.get("gateway").getAsString());
        assertEquals("PENDING", transaction.get("status").getAsString());
        // The app keeps the server's tracking code of the transaction it made in
        // MyApplication.trackingCode.
        assertEquals(transaction.get("tracking_code").getAsString(), MyApplication.trackingCode);
        assertFalse(main.loadingDialog.dialog.isShowing());
        assertFalse(boughtOrChecked(main));
    }

    @Test
    public void bazarPurchaseRunsThePaymentCheckWithItsToken() throws Exception {
        signInWithBillingService("09120000042");
        MainActivity main = openMain();
        BillingServiceStandIn.answerPurchase("credit_20", "bazar-token-1");
        main.storeTransaction(2, "bazar", "credit_20", null);
        buyScreenReturns(main, awaitBuyScreen(main));
        Intent check = awaitCheck(main);
        String trackingCode = transactions().get(0).getAsJsonObject().get("tracking_code").getAsString();
        // The check screen gets the token answered by the billing service and the server's
        // tracking code for the transaction.
        assertEquals("bazar-token-1", check.getStringExtra("token"));
        assertEquals(trackingCode, check.getStringExtra("tracking_code"));

        // the check runs: the server has no gateway payment under a store token, so it stays pending
        CheckPaymentActivity screen = launch(CheckPaymentActivity.class, check).get();
        idleUntil(() -> screen.btnRetry.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.pending2), screen.tvStatus.getText().toString());
        assertEquals(screen.getString(R.string.tracking_code) + ": " + trackingCode, screen.tvTrackingCode.getText().toString());
    }

    @Test
    public void storeActivityCancelledBuyShowsPayFailAndAPurchaseOpensTheCheck() throws Exception {
        signInWithBillingService("09120000043");
        StoreActivity store = launch(StoreActivity.class, new Intent(context, StoreActivity.class)).get();
        BillingServiceStandIn.answerPurchase("credit_10", "bazar-token-2");
        store.startTransaction(1, "bazar", null);
        ShadowActivity.IntentForResult buy = awaitBuyScreen(store);
        // Cancelling with no result data is the path that must toast pay_fail.
        shadowOf(store).receiveResult(buy.intent, Activity.RESULT_CANCELED, null);
        idleUntil(() -> toasted(store, R.string.pay_fail));
        assertFalse(boughtOrChecked(store));

        // Clearing toasts makes the closing assertNull cover only the second purchase.
        ShadowToast.reset();
        BillingServiceStandIn.answerPurchase("credit_10", "bazar-token-3");
        store.startTransaction(1, "bazar", null);
        buyScreenReturns(store, awaitBuyScreen(store));
        Intent check = awaitCheck(store);
        assertEquals("bazar-token-3", check.getStringExtra("token"));
        // the newest of the two transactions
        assertEquals(transactions().get(0).getAsJsonObject().get("tracking_code").getAsString(), check.getStringExtra("tracking_code"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheBillingServiceTheLoadingDialogClosesAndNothingIsBought() throws Exception {
        token = signUp("09120000044", "password1");
        storeSession(token);
        // Declaring the action unbindable makes the app's bindService fail, as on a device without
        // the billing service.
        shadowOf((Application) context).declareActionUnbindable(BIND);
        MainActivity main = openMain();
        main.storeTransaction(2, "bazar", "credit_20", null);
        idleUntil(() -> !main.loadingDialog.dialog.isShowing());
        // The transaction is still recorded on the server and stays PENDING, even though the
        // billing service never connected; unlike a cancelled buy, no toast follows.
        assertEquals(1, transactions().size());
        assertEquals("PENDING", transactions().get(0).getAsJsonObject().get("status").getAsString());
        assertFalse(boughtOrChecked(main));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
