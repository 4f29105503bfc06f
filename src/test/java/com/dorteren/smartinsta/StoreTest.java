/*
 * Robolectric tests cover the credit store. They check the plan list in StoreActivity and in the
 * main screen's store tab, paging up to all 12 plans, and starting a top-up through the payment
 * SDK. They then follow the gateway page's link back into the app and check the result screen.
 * Each test first sets up a session with a merchant id and mobile in preferences. Tapping the
 * second plan starts a browser intent, and the server's transactions are read through the app's
 * own API client to check status, amount and tracking code. The page's return link reaches
 * CheckPaymentActivity only after server.markPaid, and expectPaid checks the credit and DONE
 * status there.
 */
package com.dorteren.smartinsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.CheckPaymentActivity;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.Fragment.StoreFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.adapter.StoreAdapter;
import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import backend.BackendServer;
import payment.DeepLinkHandler;
import payment.PaymentRequest;

/**
 * The store (issue 13): the plans on the store tab and in StoreActivity, a top-up through the
 * payment gateway, the gateway's return and the payment check.
 */
public class StoreTest extends AppTestBase {
    /**
     * Bearer token of the current test's user; session sets it, and a test that signs up again
     * replaces it so transactions() reads the right user.
     */
    private String token;

    /** A signed-up user with the merchant id and mobile that the launcher stores. */
    private void session(String mobile, String merchant) throws Exception {
        token = signUp(mobile, "password1");
        storeSession(token);
        // These tests skip the splash, so the merchant id and mobile it would store are written
        // here; an empty merchant id makes the gateway refuse the request.
        new PrefsStore(context).editor.putString("zmer", merchant).putString("mobile_number", mobile).commit();
        // MyApplication.creditAmount is a static field, so it is cleared to keep one test's credit
        // out of the next.
        MyApplication.creditAmount = "";
    }

    private JsonArray transactions() throws Exception {
        // Reads the data array of the first transactions page with the current token, through the
        // same client and interface the app uses.
        return ApiClient.build("https://service.example").create(ApiService.class)
                .getProfile("/api/user/transactions?page=1", "Bearer " + token).execute().body().getAsJsonArray("data");
    }

    private JsonObject onlyTransaction() throws Exception {
        JsonArray all = transactions();
        // Every test here makes exactly one transaction, so any second entry fails the check.
        assertEquals(1, all.size());
        return all.get(0).getAsJsonObject();
    }

    /** Scrolls the list to its end as the user does; the next page (the seed's last: 12 plans in all) comes in. */
    private static void scrollToEnd(RecyclerView list) {
        StoreAdapter adapter = (StoreAdapter) list.getAdapter();
        // The first page must be in before scrolling, or there is no last position to scroll to.
        idleUntil(() -> adapter.items.size() > 0);
        // Reaching the last row is what makes the list ask for the next page.
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Gives the scroll's callbacks time to run before waiting on the page load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Waits until the loading flag is down too, so no further page request is still open.
        idleUntil(() -> adapter.items.size() == 12 && !adapter.loading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(12, adapter.getItemCount());
        // Ids 1 to 12 in order show that the second page was appended once, with no repeated or
        // missing plan.
        for (int i = 0; i < 12; i++) {
            assertEquals(i + 1, (int) adapter.getItem(i).getId());
        }
    }

    /** Taps the plan's row in the list. */
    private static void tapPlan(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A short idle lets the scroll lay out the row before its holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The 19,000 price confirms that position 1 is the plan the tests expect (20,000 credit
        // for 19,000).
        assertTrue(texts(row).contains("19,000 " + row.getContext().getString(R.string.toman)));
        row.performClick();
    }

    /** Waits until the activity starts one that matches; earlier ones are passed over. */
    private static Intent awaitStarted(Activity activity, Predicate<Intent> match) {
        // A one-element array lets the lambda below store its result, since lambdas can't assign
        // to locals.
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent next;
            // Drains the recorded starts; those that don't match are consumed and lost for later
            // checks.
            while (found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (match.test(next)) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean opens(Intent intent, Class<?> type) {
        // Implicit intents such as the browser one have no component, so they never match here.
        return intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
    }

    /** Waits until the gateway SDK has answered every request and verification it was given. */
    private static void awaitGateway() {
        // The SDK's work runs on threads whose names start with "payment-"; the wait ends when
        // none of them is alive.
        idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("payment-") && t.isAlive()));
    }

    /** Opens the gateway's page as the browser does and follows its link back to the app. */
    private Intent returnFrom(Intent page, Class<?> screen) throws Exception {
        // Fetches the page the browser intent points at straight from the test backend over HTTP.
        HttpURLConnection connection = (HttpURLConnection) new URL(page.getDataString()).openConnection();
        String html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The first href in the page is taken as the return link.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        // The href is HTML-escaped, so "&amp;" is turned back into "&" before parsing it as a URI.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1).replace("&amp;", "&")));
        // Checks that the manifest routes this link to the given screen, as the system would when
        // the browser opens it.
        assertEquals(screen.getName(), context.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        return back;
    }

    /** Runs the check that the return opened and expects the transaction done with 20,000 more credit. */
    private void expectPaid(Intent check) throws Exception {
        CheckPaymentActivity screen = launch(CheckPaymentActivity.class, check).get();
        // The credit line becomes visible only once the check has finished.
        idleUntil(() -> screen.tvCredit.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.check_payment_success), screen.tvStatus.getText().toString());
        assertEquals(screen.getString(R.string.your_credit) + ": 20,000 " + screen.getString(R.string.toman),
                screen.tvCredit.getText().toString());
        // The server-side record must be DONE, not just the screen.
        assertEquals("DONE", onlyTransaction().get("status").getAsString());
    }

    @Test
    public void storeActivityPagesPlansAndTopsUpThroughTheGateway() throws Exception {
        session("09120000031", "merchant-1");
        ActivityController<StoreActivity> controller = launch(StoreActivity.class, new Intent(context, StoreActivity.class));
        StoreActivity store = controller.get();
        RecyclerView list = store.binding.recyclerView;
        scrollToEnd(list);

        // plan 2: 20,000 credit for 19,000
        tapPlan(list, 1);
        // The gateway page is opened as an ACTION_VIEW intent.
        Intent page = awaitStarted(store, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        JsonObject transaction = onlyTransaction();
        assertEquals("PENDING", transaction.get("status").getAsString());
        assertEquals(19000, transaction.get("amount").getAsInt());
        // The tracking code returned by the server is kept on the activity for the later check.
        assertEquals(transaction.get("tracking_code").getAsString(), store.trackingCode);
        // The loading dialog must be closed once the page opens.
        assertFalse(store.loadingDialog.dialog.isShowing());

        // back from the page unpaid: nothing opens, the transaction stays pending
        controller.newIntent(returnFrom(page, StoreActivity.class));
        // Lets the SDK finish checking the unpaid return before asserting that nothing was
        // started.
        awaitGateway();
        assertNull(shadowOf(store).getNextStartedActivity());
        assertEquals("PENDING", onlyTransaction().get("status").getAsString());

        // markPaid takes the page URL's last path segment, the gateway's authority, and the check
        // expects it to return true.
        assertTrue(server.markPaid(page.getData().getLastPathSegment()));
        controller.newIntent(returnFrom(page, StoreActivity.class));
        expectPaid(awaitStarted(store, i -> opens(i, CheckPaymentActivity.class)));
    }

    @Test
    public void storeTabLeftBeforeTheCreditAnswerIsLeftAlone() throws Exception {
        session("09120000033", "merchant-1");
        ActivityController<MainActivity> controller = launch(MainActivity.class, new Intent(context, MainActivity.class));
        idleUntilAnswered();
        // Stopped after the first answers, so the store tab's credit request fails.
        server.stop();
        MainActivity.bottomBar.getChildAt(0).performClick();
        // Runs the tab switch now so the store fragment exists and its request has started before
        // the activity is destroyed.
        controller.get().getSupportFragmentManager().findFragmentById(R.id.mainFragment)
                .getChildFragmentManager().executePendingTransactions();
        // the user leaves the app before the credit answer comes
        controller.pause().stop().destroy();
        // No assertion follows: the test passes if the late answer reaches the destroyed screen
        // without throwing.
        idleUntilAnswered();
    }

    @Test
    public void storeTabPagesPlansShowsCreditAndTopsUpThroughTheGateway() throws Exception {
        session("09120000032", "merchant-1");
        ActivityController<MainActivity> controller = launch(MainActivity.class, new Intent(context, MainActivity.class));
        MainActivity main = controller.get();
        MainActivity.bottomBar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Bottom-bar child 0 is the store destination.
        assertEquals(R.id.store_fragment, MainActivity.navController.getCurrentDestination().getId());
        TextView credit = main.findViewById(R.id.tv_credit);
        RecyclerView list = main.findViewById(R.id.rv_list);
        idleUntil(() -> credit.getVisibility() == View.VISIBLE);
        // A new user starts with 0 credit.
        assertEquals(main.getString(R.string.your_credit) + ": 0 " + main.getString(R.string.toman), credit.getText().toString());
        scrollToEnd(list);

        tapPlan(list, 1);
        // A null component separates the browser intent from the explicit ones MainActivity may
        // have started.
        Intent page = awaitStarted(main, i -> Intent.ACTION_VIEW.equals(i.getAction()) && i.getComponent() == null);
        JsonObject transaction = onlyTransaction();
        assertEquals("PENDING", transaction.get("status").getAsString());
        assertEquals("zarinpal", transaction.get("gateway").getAsString());
        // On this path the tracking code is kept in the static MyApplication field, not on an
        // activity.
        assertEquals(transaction.get("tracking_code").getAsString(), MyApplication.trackingCode);

        // the return comes back to the running MainActivity (singleTask)
        controller.newIntent(returnFrom(page, MainActivity.class));
        // Waits for the SDK to handle the unpaid return before checking that no screen was opened.
        awaitGateway();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("PENDING", onlyTransaction().get("status").getAsString());

        assertTrue(server.markPaid(page.getData().getLastPathSegment()));
        controller.newIntent(returnFrom(page, MainActivity.class));
        expectPaid(awaitStarted(main, i -> opens(i, CheckPaymentActivity.class)));

        // the check screen covered the store tab; back on it, its credit line shows the new amount
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        StoreFragment tab = (StoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The store tab shows the new credit after coming back.
        assertEquals(main.getString(R.string.your_credit) + ": 20,000 " + main.getString(R.string.toman), tab.tvCredit.getText().toString());
    }

    @Test
    public void gatewayRefusingTheRequestShowsPayFailAndRecordsNothing() throws Exception {
        // An empty merchant id makes the gateway refuse the request.
        session("09120000033", "");
        StoreActivity store = launch(StoreActivity.class, new Intent(context, StoreActivity.class)).get();
        RecyclerView list = store.binding.recyclerView;
        idleUntil(() -> store.adapter.items.size() > 0);
        tapPlan(list, 1);
        // Refusal shows the pay_fail toast; the wait ends when that toast appears.
        idleUntil(() -> store.getString(R.string.pay_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(store.loadingDialog.dialog.isShowing());
        assertNull(shadowOf(store).getNextStartedActivity());
        // No transaction is stored when the gateway refuses.
        assertEquals(0, transactions().size());
    }

    @Test
    public void plansFailingToLoadOfferARetryThatLoadsThem() throws Exception {
        session("09120000034", "merchant-1");
        int port = server.port();
        server.stop();
        StoreActivity store = launch(StoreActivity.class, new Intent(context, StoreActivity.class)).get();
        // The retry and error views show when the plans fail to load.
        idleUntil(() -> store.binding.tvAgain.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, store.binding.tvError.getVisibility());
        assertEquals(0, store.adapter.getItemCount());

        server = BackendServer.start(port);
        // The restarted server needs a fresh session, and the token field is updated so
        // transactions() still works.
        token = signUp("09120000034", "password1");
        storeSession(token);
        store.binding.tvAgain.performClick();
        idleUntil(() -> store.adapter.items.size() > 0);
        assertEquals(View.GONE, store.binding.tvError.getVisibility());
        assertEquals(View.GONE, store.binding.tvAgain.getVisibility());
        // Eleven plans make the first page alone; the twelfth comes only when scrolling to the
        // end.
        assertEquals(11, store.adapter.getItemCount());
    }

    @Test
    public void checkBeforeTheGatewayPaysStaysPendingAndRetryCompletesIt() throws Exception {
        session("09120000035", "merchant-1");
        // A transaction for plan 2 is created through the API directly, not by tapping a row.
        JsonObject body = new JsonObject();
        body.addProperty("gateway", "zarinpal");
        body.addProperty("item", 2);
        String trackingCode = ApiClient.build("https://service.example").create(ApiService.class)
                .postTransaction("/api/transaction/store", body, "Bearer " + token).execute().body()
                .getAsJsonObject("data").get("tracking_code").getAsString();
        PaymentRequest request = new PaymentRequest();
        request.merchantId = "merchant-1";
        // Amount 19,000 matches plan 2's price, the same request a row tap would send.
        request.amount = 19000;
        request.callbackUrl = "return://mediastore";
        DeepLinkHandler.getInstance(context).startPayment(request, (status, page) -> { });
        // Waits for the SDK's answer, which fills request.authority for the check below.
        awaitGateway();

        Intent check = new Intent(context, CheckPaymentActivity.class)
                .putExtra("token", request.authority).putExtra("tracking_code", trackingCode);
        CheckPaymentActivity screen = launch(CheckPaymentActivity.class, check).get();
        idleUntil(() -> screen.btnRetry.getVisibility() == View.VISIBLE);
        // Before payment the check shows the pending2 status with a retry button and no credit
        // line.
        assertEquals(screen.getString(R.string.pending2), screen.tvStatus.getText().toString());
        assertEquals(View.GONE, screen.tvCredit.getVisibility());
        assertEquals("PENDING", onlyTransaction().get("status").getAsString());

        // Once the authority is marked paid, retrying on the same screen completes the
        // transaction.
        assertTrue(server.markPaid(request.authority));
        screen.btnRetry.performClick();
        idleUntil(() -> screen.tvCredit.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.check_payment_success), screen.tvStatus.getText().toString());
        assertEquals("DONE", onlyTransaction().get("status").getAsString());

        // a transaction that the server doesn't know
        CheckPaymentActivity unknown = launch(CheckPaymentActivity.class, new Intent(check).putExtra("tracking_code", "0")).get();
        // An unknown tracking code also shows the retry button.
        idleUntil(() -> unknown.btnRetry.getVisibility() == View.VISIBLE);
        // An unknown transaction reads as pay_fail, not pending.
        assertEquals(unknown.getString(R.string.pay_fail), unknown.tvStatus.getText().toString());
    }
}
