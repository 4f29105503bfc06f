/*
 * Tests the order screen and the order details screen for signed-up users, with credit added on
 * the test server. The screens are launched with the same extras that the services list puts, and
 * each test places an order through the accept button. The result is then checked on the server
 * through the profile and orders endpoints: the credit is charged, and the order is recorded with
 * its link and count. Local input checks must refuse before any request is sent. Low credit opens
 * a dialog that leads to the store, and other failures show a retry toast.
 */
package com.dorteren.smartinsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.OrderActivity;
import com.dorteren.smartinsta.Activity.OrderDetailsActivity;
import com.dorteren.smartinsta.Activity.StoreActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiService;
import app.core.ApiClient;

/** Ordering a service and the order's details (issue 11). */
public class OrderTest extends AppTestBase {

    /** The extras the services screen puts for a seed service (see ServiceItemClickListener). */
    private Intent service(String id, String name, String category, String min, String max, double rate, String type) {
        // The rate extra is a double, while min and max are strings. The desc extra holds a line
        // break, so a two-line description is exercised.
        return new Intent(context, OrderActivity.class).putExtra("id", id).putExtra("serviceName", "اینستاگرام")
                .putExtra("name", name).putExtra("desc", "توضیح\nخط دوم").putExtra("category", category)
                .putExtra("min", min).putExtra("max", max).putExtra("rate", rate).putExtra("type", type);
    }

    private Intent followers() {
        // The seed followers service: counts 100 to 10000 at rate 35.0 per unit.
        return service("1", "فالوور اینستاگرام ایرانی", "فالوور اینستاگرام", "100", "10000", 35.0, "default");
    }

    private ApiService api() {
        return ApiClient.build("https://service.example").create(ApiService.class);
    }

    /**
     * Reads credit_amount from the server's profile for a raw token, adding the Bearer prefix
     * here.
     */
    private int credit(String token) throws Exception {
        return api().getProfile("/api/user/profile", "Bearer " + token).execute().body()
                .getAsJsonObject("data").get("credit_amount").getAsInt();
    }

    /**
     * The orders list is fetched through getProfile with the orders path, and its data is read as
     * an array.
     */
    private JsonArray orders(String token) throws Exception {
        return api().getProfile("/api/user/orders", "Bearer " + token).execute().body().getAsJsonArray("data");
    }

    /**
     * Builds the price text as the screens show it: the grouped amount, a space, then the toman
     * string.
     */
    private String toman(String amount) {
        return amount + " " + context.getString(R.string.toman);
    }

    @Test
    public void orderWithEnoughCreditChargesTheCreditAndShowsTheDetails() throws Exception {
        String token = signUp("09120000201", "password1");
        storeSession(token);
        server.addCredit("09120000201", 50000);
        OrderActivity order = launch(OrderActivity.class, followers()).get();
        // the link comes from the clipboard through the paste button
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://instagram.com/someone"));
        // The paste button fills the link field from the clipboard, so the link is never typed.
        order.binding.ivPaste.performClick();
        order.binding.etCount.setText("500");
        // 500 at rate 35.0 gives 17500, shown with grouping as 17,500.
        assertEquals(toman("17,500"), order.binding.tvPrice.getText().toString());
        order.binding.llAccept.performClick();
        // Finishing is the success signal. Only after it are the server's credit and orders read.
        idleUntil(order::isFinishing);

        assertEquals(50000 - 17500, credit(token));
        // This is the user's only order, so index 0 is the one just placed.
        JsonObject placed = orders(token).get(0).getAsJsonObject();
        assertEquals("https://instagram.com/someone", placed.get("link").getAsString());
        // The details screen is launched with the intent the order screen started, so it shows
        // exactly the extras passed on.
        OrderDetailsActivity details = launch(OrderDetailsActivity.class, shadowOf(order).getNextStartedActivity()).get();
        assertEquals("فالوور اینستاگرام ایرانی", details.binding.tvTitle.getText().toString());
        assertEquals("https://instagram.com/someone", details.binding.tvLink.getText().toString());
        assertEquals("500", details.binding.tvRequestCount.getText().toString());
        assertEquals(toman("17,500"), details.binding.tvPrice.getText().toString());
        // A new order shows the pending2 status string and the tracking code the server assigned.
        assertEquals(context.getString(R.string.pending2), details.binding.tvStatus.getText().toString());
        assertEquals(placed.get("tracking_code").getAsString(), details.binding.tvTrackingCode.getText().toString());
        details.binding.tvClose.performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void commentServiceTakesCommentsAsTheCount() throws Exception {
        String token = signUp("09120000202", "password1");
        storeSession(token);
        server.addCredit("09120000202", 5000);
        OrderActivity order = launch(OrderActivity.class,
                service("4", "کامنت دلخواه اینستاگرام", "کامنت اینستاگرام", "5", "100", 250.0, "custom_comments")).get();
        // For the custom_comments type, the count field is disabled and follows the number of
        // comments added.
        assertFalse(order.binding.etCount.isEnabled());
        order.binding.linkInput.setText("https://instagram.com/p/abc");
        // Six entries go in, one of them whitespace only, leaving five comments.
        for (String comment : new String[]{"عالی", "زیبا", "خوب", "  ", "ممنون", "قشنگ"}) {
            order.binding.entryInput.setText(comment);
            order.binding.ivAdd.performClick();
        }
        // a blank entry adds nothing
        assertEquals(5, order.binding.rvComment.getAdapter().getItemCount());
        assertEquals("5", order.binding.etCount.getText().toString());
        // Five comments at rate 250.0 come to 1250, shown as 1,250.
        assertEquals(toman("1,250"), order.binding.tvPrice.getText().toString());
        order.binding.llAccept.performClick();
        idleUntil(order::isFinishing);

        assertEquals(5000 - 1250, credit(token));
        // The count sent to the server is the comment count, 5.
        assertEquals("5", orders(token).get(0).getAsJsonObject().get("count").getAsString());
    }

    @Test
    public void emptyLinkAndTooSmallCountAreRefusedBeforeAnyCall() throws Exception {
        String token = signUp("09120000203", "password1");
        storeSession(token);
        server.addCredit("09120000203", 50000);
        OrderActivity order = launch(OrderActivity.class, followers()).get();
        // With both fields empty, the link is checked first, so its message is the one shown.
        order.binding.llAccept.performClick();
        assertEquals(context.getString(R.string.link_empty_error_message), ShadowToast.getTextOfLatestToast());

        order.binding.linkInput.setText("https://instagram.com/someone");
        order.binding.etCount.setText("99");
        order.binding.llAccept.performClick();
        // 99 is below the minimum of 100. The message embeds the range as 100 - 10,000 with
        // grouping.
        assertEquals(context.getString(R.string.count_error_message, "100 - 10,000"), ShadowToast.getTextOfLatestToast());
        // a count longer than an Int can hold is past the maximum
        ShadowToast.reset();
        // Eleven digits exceed Int's maximum of 2147483647. The count is still refused with the
        // range message and no crash.
        order.binding.etCount.setText("99999999999");
        order.binding.llAccept.performClick();
        assertEquals(context.getString(R.string.count_error_message, "100 - 10,000"), ShadowToast.getTextOfLatestToast());

        assertFalse(order.isFinishing());
        // Neither refused attempt created an order or charged any credit.
        assertEquals(0, orders(token).size());
        assertEquals(50000, credit(token));
    }

    @Test
    public void tooLittleCreditShowsTheLowCreditDialogThatOpensTheStore() throws Exception {
        String token = signUp("09120000204", "password1");
        storeSession(token);
        // 1000 toman is less than the order costs, so the server refuses it for low credit.
        server.addCredit("09120000204", 1000);
        OrderActivity order = launch(OrderActivity.class, followers()).get();
        order.binding.linkInput.setText("https://instagram.com/someone");
        order.binding.llAccept.performClick();
        // The dialog is matched by its tv_go_store view, because the latest dialog can also be the
        // loading dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_store) != null);
        Dialog lowCredit = ShadowDialog.getLatestDialog();
        assertTrue(lowCredit.isShowing());
        assertFalse(order.loadingDialog.dialog.isShowing());

        lowCredit.findViewById(R.id.tv_go_store).performClick();
        assertEquals(StoreActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // Going to the store dismisses the dialog but keeps the order screen open, with nothing
        // charged.
        assertFalse(lowCredit.isShowing());
        assertFalse(order.isFinishing());
        assertEquals(1000, credit(token));
        assertEquals(0, orders(token).size());

        // any other failure (server down) asks to try again
        server.stop();
        order.binding.llAccept.performClick();
        idleUntil(() -> context.getString(R.string.error_try_again_message).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.loadingDialog.dialog.isShowing());
        // A plain failure starts no new activity. The store was opened only for low credit.
        assertNull(shadowOf(order).getNextStartedActivity());
    }
}
