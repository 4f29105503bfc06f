/*
 * Handles taps for two row actions, chosen by which constructor built the listener: kind 0 copies
 * a transaction's tracking code to the clipboard and shows a toast, and any other kind opens a
 * user's profile page. The kind, the string value and the target are fixed at construction.
 * onClick casts target back to the type that the matching constructor accepted, so kind and target
 * must stay paired.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Fragment.ProfileFragment;
import com.dorteren.smartinsta.MyApplication;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 when built from a TransactionAdapter and 1 when built from a ProfileFragment; onClick
     * treats every non-zero value as the profile case.
     */
    public final int kind;
    public final String value;
    public final Object target;

    public ActionClickListener(TransactionAdapter arg, String trackingCode) {
        this.kind = 0;
        this.target = arg;
        this.value = trackingCode;
    }

    public ActionClickListener(ProfileFragment arg, String link) {
        this.kind = 1;
        this.value = link;
        this.target = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                TransactionAdapter adapter = (TransactionAdapter) this.target;
                final String trackingCode = this.value;
                // The adapter's context supplies both the clipboard service and the localized
                // toast text.
                final Context owner = adapter.context;
                final ClipboardManager clipboard = (ClipboardManager) owner.getSystemService("clipboard");
                final ClipData clip = ClipData.newPlainText("Copied", trackingCode);
                clipboard.setPrimaryClip(clip);
                String message = owner.getString(R.string.tracking_code_copy_message);
                MyApplication.AppUtils.showToast(owner, message);
                return;
            }
            default: {
                ProfileFragment profileFragment = (ProfileFragment) this.target;

                String userName = this.value;

                // The "_u/" path form goes to the package-restricted intent first; the browser
                // fallback below uses the plain profile path.
                Uri uri = Uri.parse("https://instagram.com/_u/" + userName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // Restricting the intent to this package makes startActivity throw
                // ActivityNotFoundException when that app is absent, which triggers the browser
                // fallback.
                intent.setPackage("com.instagram.android"); // Instagram

                try {
                    profileFragment.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Instagram not installed, open in browser
                    profileFragment.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://instagram.com/" + userName))
                    );
                }

                return;
            }
        }
    }
}
