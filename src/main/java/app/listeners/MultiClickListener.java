/*
 * Turns clicks from several screens into one action each. It can reload a list, open this app's
 * store listing, show the support dialog, open the privacy text, or close a dialog. The
 * constructor stores the target object and the action number, and onClick reads both on every
 * click. No state is kept between clicks.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.PrefsStore;
import app.login.LoginCodeFragment;
import app.login.PhoneEntryFragment;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.DescActivity;
import com.dorteren.smartinsta.Activity.OrdersActivity;
import com.dorteren.smartinsta.Activity.Services2Activity;
import com.dorteren.smartinsta.Activity.SplashActivity;
import com.dorteren.smartinsta.Fragment.StoreFragment;
import com.dorteren.smartinsta.MyApplication;

/**
 * One listener serves several click targets. The action value picks the branch, and the target
 * must be the type that branch casts to, or the cast throws ClassCastException. Any action other
 * than 0 to 6 does nothing.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch. For example, new MultiClickListener(dialog, 5) closes that dialog,
     * and new MultiClickListener(ordersActivity, 0) calls loadOrders on it.
     */
    private final int action;
    private final Object target;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                OrdersActivity activity = (OrdersActivity) target;
                activity.loadOrders();
                break;
            }

            case 1: {
                Services2Activity activity = (Services2Activity) target;
                activity.loadServices();
                break;
            }

            case 2: {
                SplashActivity activity = (SplashActivity) target;
                // Asks the Play Store app for the listing of appPackageName. setPackage limits the
                // intent to that one app.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + activity.appPackageName));
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no Play Store app: open the store page in a browser
                    intent.setPackage(null);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.appPackageName));
                    activity.startActivity(intent);
                }
                break;
            }

            case 3: {
                // Cases 3 and 6 show the same support dialog. They differ only in which fragment
                // supplies the activity and the PrefsStore.
                LoginCodeFragment fragment = (LoginCodeFragment) target;
                FragmentActivity activity = fragment.requireActivity();
                PrefsStore prefs = fragment.prefs;
                MyApplication.AppUtils.showSupportDialog(activity, prefs);
                break;
            }

            case 4: {
                PhoneEntryFragment fragment = (PhoneEntryFragment) target;
                String title = fragment.getString(R.string.privacy_text);
                // Joins six privacy paragraphs with a blank line between each pair.
                String desc = fragment.getString(R.string.privacy_text1) + "\n\n"
                        + fragment.getString(R.string.privacy_text2) + "\n\n"
                        + fragment.getString(R.string.privacy_text3) + "\n\n"
                        + fragment.getString(R.string.privacy_text4) + "\n\n"
                        + fragment.getString(R.string.privacy_text5) + "\n\n"
                        + fragment.getString(R.string.privacy_text6);
                // DescActivity gets the title and the joined text under the extras "title" and
                // "desc".
                Intent intent = new Intent(fragment.getContext(), DescActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("desc", desc);
                fragment.startActivity(intent);
                break;
            }

            case 5: {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
            }

            case 6: {
                StoreFragment fragment = (StoreFragment) target;
                FragmentActivity activity = fragment.requireActivity();
                PrefsStore prefs = fragment.prefs;
                MyApplication.AppUtils.showSupportDialog(activity, prefs);
                break;
            }
        }
    }

    /**
     * The target comes first and the action number second. This order is the reverse of the field
     * order.
     */
    public MultiClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
