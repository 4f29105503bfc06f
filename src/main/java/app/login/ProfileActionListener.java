/*
 * Click handler for the profile screen, with its behaviour chosen by the action code given at
 * construction. Code 0 opens EditProfileActivity. Any other code opens ReferralActivity with the
 * fragment's referral code, but only when a positive gift amount is stored in preferences.
 */
package app.login;

import android.content.Intent;
import android.view.View;

import com.dorteren.smartinsta.Activity.EditProfileActivity;
import com.dorteren.smartinsta.Activity.ReferralActivity;
import com.dorteren.smartinsta.Fragment.ProfileFragment;

import app.core.PrefsStore;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileActionListener implements View.OnClickListener {
    /**
     * 0 selects the edit-profile branch; every other value falls to default.
     */
    public final int action;
    public final ProfileFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intent profileIntent = new Intent(fragment.getContext(), EditProfileActivity.class);
                fragment.startActivity(profileIntent);
            }
            break;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                ProfileFragment profileFragment = fragment;
                PrefsStore prefs = profileFragment.prefs;
                Intrinsics.checkNotNull(prefs);

                // get gift amount from prefs
                Integer giftAmount = prefs.prefs.getInt("gift_amount", 0);
                Intrinsics.checkNotNull(giftAmount);

                // open the referral screen only when a gift amount is stored
                if (giftAmount > 0) {
                    Intent referralIntent = new Intent(fragment.getContext(), ReferralActivity.class);
                    // Passes the fragment's referralCode under "referral_code", read at the moment
                    // of the click.
                    referralIntent.putExtra("referral_code", fragment.referralCode);

                    fragment.startActivity(referralIntent);
                }
                break;
        }
    }

    public ProfileActionListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
