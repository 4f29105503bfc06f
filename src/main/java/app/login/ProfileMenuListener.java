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

/**
 * Action 0 opens the support dialog; any other value sends the logout request.
 */
public final class ProfileMenuListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                FragmentActivity supportFragmentManager = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity(...)");
                PrefsStore storedPreferences = fragment.prefs;
                Intrinsics.checkNotNull(storedPreferences);
                MyApplication.AppUtils.showSupportDialog(supportFragmentManager, storedPreferences);
            }
                break;
            default: {
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                LoadingDialog loadingDialog1 = fragment.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog1);
                // Shown before the request is queued; LogoutCallback hides it on both response and
                // failure.
                loadingDialog1.show();

                // The Retrofit client is created on first use and reused from ApiClient.retrofit
                // on later clicks.
                if (ApiClient.retrofit == null) {
                    Retrofit client = ApiClient.build("https://api.example");
                    ApiClient.retrofit = client;
                }

                Retrofit apiClient = ApiClient.retrofit;
                ApiService apiObject = null;
                if (apiClient != null) {
                    apiObject = apiClient.create(ApiService.class);
                }
                // apiObject is null only when retrofit is still null, and checkNotNull then throws.
                Intrinsics.checkNotNull(apiObject);
                PrefsStore storedPreferences = fragment.prefs;
                Intrinsics.checkNotNull(storedPreferences);
                // The stored value already carries the "Bearer " prefix added at login.
                String token = storedPreferences.getUserToken();
                // enqueue runs the request in the background; Retrofit on Android delivers
                // LogoutCallback on the main thread.
                apiObject.post("/api/logout", token).enqueue(new LogoutCallback(fragment));
            }
                break;
        }
    }

    public ProfileMenuListener(ProfileFragment fragment, int n) {
        this.action = n;
        this.fragment = fragment;
    }
}
