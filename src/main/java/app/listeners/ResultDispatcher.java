package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.MyApplication;
import com.google.android.material.sidesheet.SideSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import r5.e_2;
import ui.LoadingDialog;

/**
 * owner and state are read differently per method: b expects a MainActivity and passes state to
 * storeTransaction, a expects a SideSheetBehavior and treats state as the target state.
 */
public final class ResultDispatcher implements
        x7.c_2,
        m0.k_2 {

    public final Object owner;
    public final int state;

    public ResultDispatcher(Object owner, int value) {
        this.owner = owner;
        this.state = value;
    }

    @Override
    public void b(int requestCode, Intent data) {

        MainActivity a = (MainActivity) owner;

        // Only requestCode 100 records the transaction. Any other code closes the loading dialog
        // and shows the pay_fail toast.
        if (requestCode == 100) {
            a.storeTransaction(state, "zarinpal", "1", data);
        } else {
            LoadingDialog loadingDialog = a.loadingDialog;
            Intrinsics.checkNotNull(loadingDialog);
            loadingDialog.dismiss();

            Context context = a.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
            String string = a.getString(R.string.pay_fail);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            MyApplication.AppUtils.showToast(context, string);
        }
    }

    @Override
    public boolean a(View child) {

        SideSheetBehavior b = (SideSheetBehavior) owner;
        b.getClass();
        int targetState = this.state;

        // States 1 and 2 are rejected. For example, 1 throws "STATE_DRAGGING should not be set
        // externally."
        if (targetState == 1 || targetState == 2) {
            StringBuilder sb = new StringBuilder("STATE_");
            sb.append(targetState == 1 ? "DRAGGING" : "SETTLING");
            sb.append(" should not be set externally.");
            throw new IllegalArgumentException(sb.toString());
        }

        // With no sheet view held, the state is applied at once through t.
        if (b.p == null || b.p.get() == null) {
            b.t(targetState);
        } else {
            View sheet = (View) b.p.get();
            e_2 task = new e_2(b, targetState);

            ViewParent parent = sheet.getParent();
            boolean needLayout = parent != null
                    && parent.isLayoutRequested()
                    && l0.b0_2.g_2.b(sheet);

            // If the parent has a layout pending and the check on the sheet passes, the task is
            // posted to run after that pass. Otherwise it runs synchronously.
            if (needLayout) {
                sheet.post(task);
            } else {
                task.run();
            }
        }

        return true;
    }
}
