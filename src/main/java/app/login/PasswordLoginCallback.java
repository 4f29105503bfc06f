/*
 * Completes password login. When the request succeeds, it reads the token from the JSON answer and
 * stores it with a "Bearer " prefix, together with the logged-in flag, in the fragment's
 * PrefsStore; it then opens MainActivity and finishes the current activity. Error answers show an
 * invalid-password toast, and network failures go to the fragment's showRetryError. The loading
 * dialog shown for the request is dismissed before any branch.
 */
package app.login;

import android.content.Intent;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.MyApplication;
import com.google.gson.JsonObject;

import app.core.PrefsStore;
import app.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PasswordLoginCallback - handles the password login response
 *
 * After successful login:
 * 1. Stores auth token
 * 2. Marks user as logged in
 * 3. Navigates to main app
 */
public final class PasswordLoginCallback implements Callback<JsonObject> {
    /**
     * Source of loadingDialog and prefs, both created in the fragment's onViewCreated, so the
     * request must be sent after that has run.
     */
    public final PasswordLoginFragment fragment;

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        PasswordLoginFragment loginFragment = fragment;

        // Hide loading dialog
        LoadingDialog loadingDialog = loginFragment.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();

        if (response.isSuccessful()) {
            JsonObject body = response.body();
            if (body != null) {
                // Get token from response
                String token = body.get("data")
                        .getAsJsonObject()
                        .get("token")
                        .getAsString();

                Intrinsics.checkNotNullExpressionValue(token, "getAsString(...)");

                // Save auth token
                PrefsStore prefs = loginFragment.prefs;
                Intrinsics.checkNotNull(prefs);
                // A token abc is stored as "Bearer abc", the form ProfileMenuListener later passes
                // unchanged to the logout request.
                prefs.setUserToken("Bearer ".concat(token));

                // Mark as logged in
                PrefsStore loggedInPrefs = loginFragment.prefs;
                Intrinsics.checkNotNull(loggedInPrefs);
                loggedInPrefs.setLoggedIn(true);

                // Navigate to main app
                Intent mainIntent = new Intent(loginFragment.requireContext(), MainActivity.class);
                loginFragment.startActivity(mainIntent);
                // Finishing the host activity keeps Back from returning to this screen after
                // MainActivity opens.
                loginFragment.requireActivity().finish();

                return;
            }
        }

        // Handle error
        LoadingDialog errorDialog = loginFragment.loadingDialog;
        Intrinsics.checkNotNull(errorDialog);
        errorDialog.dismiss();

        // Any non-2xx status or empty body is reported as a wrong password, whatever the server's
        // reason.
        MyApplication.AppUtils.showToast(
                loginFragment.requireContext(),
                loginFragment.getString(R.string.error_invalid_password)
        );
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        fragment.showRetryError();
    }

    public PasswordLoginCallback(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }
}
