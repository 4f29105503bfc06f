/*
 * Click handler that turns a phone number into a WhatsApp send link, opens it with an ACTION_VIEW
 * intent from the activity, and then dismisses the dialog.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.mediakha.R;
import com.dorteren.smartinsta.MyApplication;

/**
 * Open whats app click
 */
public final class OpenWhatsAppListener implements View.OnClickListener {
    public final String phone;
    public final Activity activity;
    public final Dialog dialog;

    public OpenWhatsAppListener(String phone, FragmentActivity activity, Dialog dialog) {
        this.phone = phone;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The first character of phone is dropped and +98 is put in front, e.g. "0123" gives
        // "...send?phone=+98123"; an empty phone makes substring throw before the dialog is
        // dismissed.
        String url = "https://api.whatsapp.com/send?phone=+98" + phone.substring(1);
        try {
            // nothing below declares NameNotFoundException; this keeps the catch clause legal
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            activity.startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            // The toast text reports that WhatsApp is not installed.
            MyApplication.AppUtils.showToast(activity, activity.getString(R.string.whatsapp_not_install_error_message));
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
