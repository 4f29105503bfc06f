/*
 * Click handler for the profile screen's menu, with its branch picked by the action code. Code 0
 * opens the support dialog with the host activity and the fragment's PrefsStore. Any other code
 * shows the fragment's loading dialog, obtains the shared Retrofit client from ApiClient, and
 * enqueues a POST to /api/logout carrying the stored user token. LogoutCallback then dismisses the
 * dialog and handles the answer.
 */
package app.login;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorteren.smartinsta.Fragment.ProfileFragment;
import com.dorteren.smartinsta.MyApplication;

import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import app.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ProfileMenuListener implements View.OnClickListener {
    /**
     * 0 opens support; every other value triggers logout.
     */
    public final int action;
    public final ProfileFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                FragmentActivity activity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                PrefsStore prefs = fragment.prefs;
                Intrinsics.checkNotNull(prefs);
                MyApplication.AppUtils.showSupportDialog(activity, prefs);
            }
                break;
            default: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                LoadingDialog loadingDialog = fragment.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog);
                // Shown before the call is enqueued; both paths of LogoutCallback dismiss it.
                loadingDialog.show();

                // The Retrofit client is created on first use and reused from ApiClient.retrofit
                // on later clicks.
                if (ApiClient.retrofit == null) {
                    // Because ApiClient.retrofit is static, a client already stored there by any
                    // caller is reused and this build is skipped.
                    Retrofit retrofit = ApiClient.build("https://api.example");
                    ApiClient.retrofit = retrofit;
                }

                Retrofit retrofit = ApiClient.retrofit;
                ApiService api = null;
                if (retrofit != null) {
                    api = retrofit.create(ApiService.class);
                }
                // apiObject is null only when retrofit is still null, and checkNotNull then throws.
                Intrinsics.checkNotNull(api);
                PrefsStore prefs = fragment.prefs;
                Intrinsics.checkNotNull(prefs);
                // The token is sent exactly as stored, for example "Bearer abc" after
                // PasswordLoginCallback saved token abc.
                String token = prefs.getUserToken();
                // enqueue runs asynchronously, and the callback keeps a reference to this fragment
                // until the answer or the failure arrives.
                api.post("/api/logout", token).enqueue(new LogoutCallback(fragment));
            }
                break;
        }
    }

    public ProfileMenuListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
