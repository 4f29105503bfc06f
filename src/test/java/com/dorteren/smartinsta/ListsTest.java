/*
 * Runs the orders and transactions screens against the local server with 25 records made through
 * the API. It checks that the first page shows ten plus a loading row, that scrolling to the end
 * loads ten more, and that the last five set isLastPage. It also checks what a row tap does. A
 * shared helper walks a screen through no network, a stopped server and an empty list, restarting
 * the server on the same port.
 */
package com.dorteren.smartinsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.Activity.OrderDetailsActivity;
import com.dorteren.smartinsta.Activity.OrdersActivity;
import com.dorteren.smartinsta.Activity.TransactionsActivity;
import com.dorteren.smartinsta.Model.OrderModel;
import com.dorteren.smartinsta.Model.TransactionsModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiService;
import app.core.ApiClient;
import backend.BackendServer;

/** The orders and transactions lists (issue 12): paging by ten, row actions, empty, offline and error states. */
public class ListsTest extends AppTestBase {
    private static final String MOBILE = "09120000012";

    private ApiService api() {
        return ApiClient.build("https://backend.example").create(ApiService.class);
    }

    /** Opens the profile tab of the main screen, taps one of its rows and launches the screen it starts. */
    private <T extends Activity> T openFromProfile(int rowId, Class<T> type) {
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class)).get();
        // navController is static on MainActivity. The idle lets the profile fragment create its
        // views before the row is looked up.
        MainActivity.navController.navigate(R.id.profile_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(rowId).performClick();
        // The click only records the intent, so it is launched by hand. The class check catches a
        // row id that opens some other screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next).get();
    }

    /** Scrolls the list to its last row as the user does; the next page is asked for 100 ms later. */
    private static void scrollToEnd(RecyclerView list) {
        // The last position includes the trailing loading row when one is shown. The first idle
        // lets the scroll listener react, and idleFor moves the clock past the 100 ms delay;
        // without it the next page is never requested.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<String> orderCodes(List<OrderModel> orders) {
        List<String> out = new ArrayList<>();
        for (OrderModel o : orders) out.add(o.getTrackingCode());
        return out;
    }

    private static List<String> transactionCodes(List<TransactionsModel> items) {
        List<String> out = new ArrayList<>();
        for (TransactionsModel t : items) out.add(t.getTracking_code());
        return out;
    }

    /**
     * The adapter lists a loading row after each full page, and its code reads as null, so the
     * expected list ends in a null. For ten codes that is eleven entries.
     */
    private static <T> List<T> withLoadingRow(List<T> page) {
        List<T> out = new ArrayList<>(page);
        out.add(null);
        return out;
    }

    @Test
    public void ordersFromProfileLoadTenThenRestOnScrollAndRowOpensDetails() throws Exception {
        String token = signUp(MOBILE, "password1");
        server.addCredit(MOBILE, 100000);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("gateway", "zarinpal");
            order.addProperty("description", "-");
            order.addProperty("count", 50);
            order.addProperty("link", "https://instagram.com/p/" + i);
            // add(0, …) prepends, so codes ends newest first, the order the list shows;
            // codes.get(0) is the twenty-fifth order stored.
            codes.add(0, api().storeOrder("/api/order/store/2", order, "Bearer " + token).execute().body()
                    .getAsJsonObject("data").get("tracking_code").getAsString());
        }
        storeSession(token);
        OrdersActivity screen = openFromProfile(R.id.ll_order, OrdersActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);

        // The first page arrives asynchronously from the server.
        idleUntil(() -> screen.adapter.getItemCount() > 0);
        assertEquals(withLoadingRow(codes.subList(0, 10)), orderCodes(screen.adapter.orders));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(first).toString().contains(codes.get(0)));

        scrollToEnd(list);
        // 21 is two pages of ten plus the loading row.
        idleUntil(() -> screen.adapter.getItemCount() == 21);
        assertEquals(withLoadingRow(codes.subList(0, 20)), orderCodes(screen.adapter.orders));
        scrollToEnd(list);
        // The third page holds the last five: 10 + 10 + 5 = 25, with no loading row after it and
        // isLastPage set.
        idleUntil(() -> screen.adapter.getItemCount() == 25);
        assertEquals(codes, orderCodes(screen.adapter.orders));
        assertTrue(screen.isLastPage);

        // Scrolls back so position 0 is laid out again; findViewHolderForAdapterPosition returns
        // null for rows without a bound holder.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        OrderDetailsActivity opened = launch(OrderDetailsActivity.class, details).get();
        // The details screen shows the same tracking code.
        assertTrue(texts(opened.getWindow().getDecorView()).contains(codes.get(0)));
    }

    @Test
    public void transactionsFromProfileLoadTenThenRestOnScrollAndRowCopiesCode() throws Exception {
        String token = signUp(MOBILE, "password1");
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            JsonObject buy = new JsonObject();
            buy.addProperty("gateway", "zarinpal");
            buy.addProperty("item", 1);
            // Newest first again, matching the list's order.
            codes.add(0, api().postTransaction("/api/transaction/store", buy, "Bearer " + token).execute().body()
                    .getAsJsonObject("data").get("tracking_code").getAsString());
        }
        storeSession(token);
        TransactionsActivity screen = openFromProfile(R.id.ll_transaction, TransactionsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);

        idleUntil(() -> screen.adapter.getItemCount() > 0);
        assertEquals(withLoadingRow(codes.subList(0, 10)), transactionCodes(screen.adapter.items));
        scrollToEnd(list);
        idleUntil(() -> screen.adapter.getItemCount() == 21);
        assertEquals(withLoadingRow(codes.subList(0, 20)), transactionCodes(screen.adapter.items));
        scrollToEnd(list);
        idleUntil(() -> screen.adapter.getItemCount() == 25);
        assertEquals(codes, transactionCodes(screen.adapter.items));
        assertTrue(screen.isLastPage);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping a transaction row copies its tracking code to the clipboard and toasts the copy
        // message.
        assertEquals(codes.get(0), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context.getString(R.string.tracking_code_copy_message), ShadowToast.getTextOfLatestToast());
    }

    /** No network, then the server down, then an empty list: each state and the retry between them. */
    private void offlineErrorAndEmptyStates(Class<? extends Activity> type) throws Exception {
        // Saved so the server can be restarted on the same port the app's base URL points to.
        int port = server.port();
        storeSession(signUp(MOBILE, "password1"));
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the screen shows the offline state at launch; online is kept to
        // restore it.
        shadowOf(network).setActiveNetworkInfo(null);
        Activity screen = launch(type, new Intent(context, type)).get();
        View noConnection = screen.findViewById(R.id.tv_no_connection);
        View error = screen.findViewById(R.id.tv_error);
        View retry = screen.findViewById(R.id.btn_retry);
        View empty = screen.findViewById(R.id.tv_empty);
        View list = screen.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE),
                Arrays.asList(noConnection.getVisibility(), retry.getVisibility(), list.getVisibility()));

        shadowOf(network).setActiveNetworkInfo(online);
        // Stopped after the network returns, so the retry passes the connection check and then
        // fails on the request.
        server.stop();
        retry.performClick();
        // Checked before any idle: the retry hides the no-connection text at once.
        assertEquals(View.GONE, noConnection.getVisibility());
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());

        server = BackendServer.start(port);
        // Signs up again against the restarted server and stores the new token before the retry,
        // which then finds nothing to list.
        storeSession(signUp(MOBILE, "password1"));
        retry.performClick();
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // In the empty state the error, retry and list are all hidden.
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE),
                Arrays.asList(error.getVisibility(), retry.getVisibility(), list.getVisibility()));
    }

    @Test
    public void ordersShowOfflineErrorRetryAndEmptyStates() throws Exception {
        // The same helper runs on both screens, which share the orders layout's view ids.
        offlineErrorAndEmptyStates(OrdersActivity.class);
    }

    @Test
    public void transactionsShowOfflineErrorRetryAndEmptyStates() throws Exception {
        offlineErrorAndEmptyStates(TransactionsActivity.class);
    }
}
