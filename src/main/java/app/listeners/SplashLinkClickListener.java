/*
 * Handles clicks on SplashActivity that open an outside link. Action 0 opens the activity's
 * updateUrl. Any other action opens this app's store listing and falls back to the web page. The
 * action is fixed by the constructor.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorteren.smartinsta.Activity.SplashActivity;

public final class SplashLinkClickListener implements View.OnClickListener {
    private final int action;
    private final SplashActivity activity;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Opens updateUrl with whatever app handles it. Nothing catches a missing handler
                // here.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(activity.updateUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // No package is set, so any app that handles market: URIs can take the intent.
                    // The https URL is tried only if none can.
                    intent.setData(Uri.parse("market://details?id=" + activity.appPackageName));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.appPackageName));
                    activity.startActivity(intent);
                }
                break;
            }
        }
    }

    public SplashLinkClickListener(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
