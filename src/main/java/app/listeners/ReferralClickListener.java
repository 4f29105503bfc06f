/*
 * Handles two kinds of click in one class. The constructor used sets the action: a
 * ReferralActivity host shares a referral message, and a ProfileFragment host opens a Telegram
 * chat. The same username is used in both: in the share text, or as the Telegram domain.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.PrefsStore;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.ReferralActivity;
import com.dorteren.smartinsta.Fragment.ProfileFragment;
import com.dorteren.smartinsta.MyApplication;

public final class ReferralClickListener implements View.OnClickListener {
    private final int action;
    private final Object host;
    private final String username;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ReferralActivity activity = (ReferralActivity) host;
                // The username is put into the share message. The stored share_link, or "" if none
                // is stored, goes after it on a new line.
                String message = activity.getString(R.string.free_share_message, username);
                PrefsStore prefs = activity.prefs;
                String text = message + "\n" + prefs.prefs.getString("share_link", "");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", text);
                // Always shows a chooser with the share_with title, instead of picking a default
                // app.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_with)));
                break;
            }
            // Reached only for action 1, which only the ProfileFragment constructor sets.
            default: {
                ProfileFragment fragment = (ProfileFragment) host;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=" + username));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    Context context = fragment.requireContext();
                    String error = fragment.getString(R.string.telegram_not_install_error_message);
                    MyApplication.AppUtils.showToast(context, error);
                }
                break;
            }
        }
    }

    public ReferralClickListener(ReferralActivity host, String username) {
        this.action = 0;
        this.host = host;
        this.username = username;
    }

    /**
     * Sets action 1, so onClick takes the default branch and casts host to ProfileFragment.
     */
    public ReferralClickListener(ProfileFragment host, String username) {
        this.action = 1;
        this.username = username;
        this.host = host;
    }
}
