/*
 * Handles two buttons on SplashActivity, chosen by the action given to the constructor. Action 0
 * continues through proceed. Any other action opens this app's page in one specific store app.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorteren.smartinsta.Activity.SplashActivity;

public final class SplashStoreClickListener implements View.OnClickListener {
    private final int action;
    private final SplashActivity activity;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Leaves the intent work to the activity's proceed method.
                activity.proceed();
                break;
            default: {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + activity.appPackageName));
                // Limits the intent to a single store package, so no other app can handle it.
                intent.setPackage("com.sec.android.app.samsungapps");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // There is no web fallback. If the store app is missing, the click does
                    // nothing.
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // the store app is not installed
                }
                break;
            }
        }
    }

    public SplashStoreClickListener(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
