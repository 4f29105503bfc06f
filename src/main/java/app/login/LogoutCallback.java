/*
 * Handles the server's answer to the logout request started from the profile screen. Both outcomes
 * first dismiss the fragment's loading dialog, which the caller showed before enqueuing the call.
 * A successful answer with a body clears the stored session through the fragment's PrefsStore and
 * replaces the current activity with the splash screen. An unsuccessful answer, an empty body or a
 * network failure shows the fragment's error message instead.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.dorteren.smartinsta.Activity.SplashActivity;
import com.dorteren.smartinsta.Fragment.ProfileFragment;
import com.dorteren.smartinsta.MyApplication;
import com.google.gson.JsonObject;

import app.core.PrefsStore;
import app.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * LogoutCallback - Handles logout response
 *
 * After successful logout:
 * 1. Clears auth token
 * 2. Marks user as logged out
 * 3. Redirects to splash screen
 * 4. Finishes the current activity
 */
public final class LogoutCallback implements Callback<JsonObject> {
    /**
     * The profile screen that enqueued the call. Its loadingDialog, prefs and host activity must
     * still be set when the answer arrives, since each is checked for null and a null one throws.
     */
    public final ProfileFragment fragment;

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        LoadingDialog loadingDialog = fragment.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        // Dismissed before branching so the dialog closes on success and on error alike.
        loadingDialog.dismiss();

        MyApplication.AppUtils.log("response1: " + response.raw().code());

        // Success needs a 2xx status and a parsed body; a 2xx with an empty body falls through to
        // the error path below.
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            if (body != null) {
                // Clear auth token
                PrefsStore prefs = fragment.prefs;
                Intrinsics.checkNotNull(prefs);
                prefs.setUserToken("");

                // Mark as logged out
                PrefsStore session = fragment.prefs;
                Intrinsics.checkNotNull(session);
                session.setLoggedIn(false);

                // Redirect to splash screen
                Intent splashIntent = new Intent(fragment.getContext(), SplashActivity.class);
                fragment.startActivity(splashIntent);
                Activity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                // Finishing the host activity after starting the splash screen removes it from the
                // back stack, so Back does not return to the logged-out profile.
                activity.finish();
                return;
            }
        }

        // Handle error
        MyApplication.AppUtils.logResponseError(response);
        fragment.showErrorMessage();
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        LoadingDialog loadingDialog = fragment.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();

        // A failure has no HTTP response, so only the throwable is logged.
        MyApplication.AppUtils.log("response2: " + t);
        fragment.showErrorMessage();
    }

    public LogoutCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }
}
