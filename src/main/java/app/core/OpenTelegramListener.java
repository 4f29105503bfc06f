/*
 * Click handler that opens a Telegram resolve link for a domain, shows a not-installed toast if
 * the intent cannot be started, and then dismisses the dialog.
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
 * Open telegram click
 */
public final class OpenTelegramListener implements View.OnClickListener {
    public final String domain;
    public final Activity activity;
    public final Dialog dialog;

    public OpenTelegramListener(String domain, FragmentActivity activity, Dialog dialog) {
        this.domain = domain;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + domain));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            MyApplication.AppUtils.showToast(activity, activity.getString(R.string.telegram_not_install_error_message));
        }
        dialog.dismiss();
    }
}
