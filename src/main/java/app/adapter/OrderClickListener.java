/*
 * Opens the details screen for one order row, or copies the row's tracking code when it has no
 * usable product id. All order fields are captured when the listener is built. onClick either
 * packs them into extras for OrderDetailsActivity or puts the tracking code on the clipboard and
 * shows a toast, and both paths use the adapter's context.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.OrderDetailsActivity;
import com.dorteren.smartinsta.Model.OrderModel;
import com.dorteren.smartinsta.MyApplication;

public final class OrderClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: null, empty or "1" selects the clipboard copy instead of
     * opening details.
     */
    public final String productId;
    public final OrderAdapter adapter;
    public final String trackingCode;
    public final boolean refunded;
    public final OrderModel order;
    public final String name;
    public final String link;
    public final String service;
    public final String count;
    /**
     * Unboxed with intValue when details are opened, so it must be non-null whenever productId
     * selects that branch.
     */
    public final Integer price;
    public final String panelStatus;
    public final String remains;

    public OrderClickListener(String productId, OrderAdapter adapter, String trackingCode, boolean refunded, OrderModel order,
            String name, String link, String service, String count, Integer price, String panelStatus, String remains) {
        this.productId = productId;
        this.adapter = adapter;
        this.trackingCode = trackingCode;
        this.refunded = refunded;
        this.order = order;
        this.name = name;
        this.link = link;
        this.service = service;
        this.count = count;
        this.price = price;
        this.panelStatus = panelStatus;
        this.remains = remains;
    }

    @Override
    public final void onClick(View view) {
        OrderAdapter adapter = this.adapter;
        boolean refunded = this.refunded;
        String productId = this.productId;
        String trackingCode = this.trackingCode;
        Context context = adapter.context;
        // Example: productId "1" skips the details screen and copies trackingCode, while "42"
        // opens OrderDetailsActivity.
        if (productId != null && !productId.equals("") && !productId.equals("1")) {
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            // A new task is required because the adapter context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("refunded", refunded);
            Bundle bundle = new Bundle();
            // The order goes into a separate Bundle as a Serializable under "reverse_order", and
            // that Bundle is merged into the intent's extras next to the plain string and int
            // extras below.
            bundle.putSerializable("reverse_order", order);
            intent.putExtras(bundle);
            intent.putExtra("product_id", productId);
            intent.putExtra("name", name);
            intent.putExtra("link", link);
            intent.putExtra("service", service);
            intent.putExtra("count", count);
            intent.putExtra("price", price.intValue());
            intent.putExtra("tracking_code", trackingCode);
            intent.putExtra("panel_status", panelStatus);
            intent.putExtra("remains", remains);
            context.startActivity(intent);
        } else {
            // No product to open: copy the tracking code instead
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
            ClipData clip = ClipData.newPlainText("Copied", trackingCode);
            clipboard.setPrimaryClip(clip);
            // This is the same message resource that the transaction row's copy action uses.
            String message = context.getString(R.string.tracking_code_copy_message);
            MyApplication.AppUtils.showToast(context, message);
        }
    }
}
