/*
 * Opens StoreActivity from the low-credit dialog that OrderResponseCallback shows, then dismisses
 * that dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dorteren.smartinsta.Activity.OrderActivity;
import com.dorteren.smartinsta.Activity.StoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StoreRedirectListener implements View.OnClickListener {

    public final OrderActivity activity;
    public final Dialog dialog;

    public StoreRedirectListener(OrderActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        OrderActivity orderActivity = activity;

        Intrinsics.checkNotNullParameter(orderActivity, "this$0");
        Dialog lowCreditDialog = dialog;
        Intrinsics.checkNotNullParameter(lowCreditDialog, "$myDialog");

        // The store is started from the application context before the dialog is dismissed, and
        // OrderActivity stays open underneath.
        orderActivity.startActivity(new Intent(orderActivity.getApplicationContext(), StoreActivity.class));
        lowCreditDialog.dismiss();
    }
}
