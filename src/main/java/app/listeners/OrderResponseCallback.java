/*
 * Handles the reply to the order store request sent by ButtonClickHandler. A successful body opens
 * OrderDetailsActivity with the new order's fields and finishes OrderActivity. Status 400 closes
 * the loading dialog and shows a low-credit dialog whose button leads to the store. Any other
 * status, or a network failure, goes to the activity's showErrorMessage.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.OrderActivity;
import com.dorteren.smartinsta.Activity.OrderDetailsActivity;
import com.dorteren.smartinsta.MyApplication;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.dialog.LoadingDialog;

public final class OrderResponseCallback implements Callback<JsonObject> {

    public final OrderActivity activity;

    public OrderResponseCallback(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        MyApplication.AppUtils.log("response code: " + response.raw().code());
        // Every key read below must be present in data, or the read on the missing one throws.
        // "amount" is passed on as "price", "status" as "panel_status", and "refunded" is always
        // false.
        if (response.isSuccessful() && response.body() != null) {
            JsonObject data = response.body().get("data").getAsJsonObject();
            // The intent is built from the application context, which is why NEW_TASK is set on
            // it.
            Intent intent = new Intent(activity.getApplicationContext(), OrderDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("name", data.get("name").getAsString());
            intent.putExtra("link", data.get("link").getAsString());
            intent.putExtra("product_id", data.get("product_id").getAsString());
            intent.putExtra("panel_status", data.get("status").getAsString());
            intent.putExtra("count", data.get("count").getAsString());
            intent.putExtra("remains", data.get("remains").getAsString());
            // price is put as an int while the other extras are strings, so the receiver must read
            // it as an int.
            intent.putExtra("price", data.get("amount").getAsInt());
            intent.putExtra("tracking_code", data.get("tracking_code").getAsString());
            intent.putExtra("refunded", false);
            activity.startActivity(intent);
            // Finishing removes the order form, so going back from the details screen does not
            // return to it.
            activity.finish();
        } else if (response.raw().code() == 400) {
            LoadingDialog loadingDialog = activity.loadingDialog;
            Intrinsics.checkNotNull(loadingDialog);
            loadingDialog.dismiss();
            Dialog myDialog = new Dialog(activity);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = myDialog.getWindow();
            Intrinsics.checkNotNull(window);
            // A transparent window background lets the dialog_low_credit layout's own shape show
            // without the default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myDialog.setContentView(R.layout.dialog_low_credit);
            View goStoreView = myDialog.findViewById(R.id.tv_go_store);
            Intrinsics.checkNotNullExpressionValue(goStoreView, "findViewById(...)");
            ((TextView) goStoreView).setOnClickListener(new StoreRedirectListener(activity, myDialog));
            // The low-credit dialog can be closed with back or a touch outside it.
            myDialog.setCancelable(true);
            myDialog.setCanceledOnTouchOutside(true);
            myDialog.show();
        } else {
            MyApplication.AppUtils.logResponseError(response);
            activity.showErrorMessage();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A network failure goes to the same error display as an unexpected status, without
        // logging the throwable.
        this.activity.showErrorMessage();
    }
}
