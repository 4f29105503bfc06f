/*
 * Click handler that opens a URL with an ACTION_VIEW intent from the given activity, shows an
 * error toast if starting it throws, and then dismisses the dialog in either case.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.mediakha.R;
import com.dorteren.smartinsta.MyApplication;

/**
 * Open a url click
 */
public final class OpenLinkListener implements View.OnClickListener {
    public final String url;
    public final Activity activity;
    public final Dialog dialog;

    public OpenLinkListener(String url, FragmentActivity activity, Dialog dialog) {
        this.url = url;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any exception, such as ActivityNotFoundException when no installed app handles the URL,
        // is caught, so the dialog is still dismissed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            MyApplication.AppUtils.showToast(activity, activity.getString(R.string.error_try_again_message));
        }
        dialog.dismiss();
    }
}
