/*
 * Handles the answer to the set-password request sent from SetPasswordFragment. Every path first
 * dismisses the fragment's loading dialog. A 2xx answer with a body sets the logged-in flag, opens
 * MainActivity and finishes the current activity. Other answers are logged and shown as an
 * invalid-password toast, and network failures show a generic retry toast.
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
 * SetPasswordCallback - handles the response of SetPasswordFragment's request
 *
 * On success marks the user as logged in and opens the main app,
 * otherwise shows an error.
 */
public final class SetPasswordCallback implements Callback<JsonObject> {
    /**
     * Supplies loadingDialog and prefs, both required to be non-null here, plus the context for
     * toasts and navigation.
     */
    public final SetPasswordFragment fragment;

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        SetPasswordFragment setPasswordFragment = fragment;

        LoadingDialog loadingDialog = setPasswordFragment.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();

        if (response.isSuccessful()) {
            JsonObject body = response.body();
            if (body != null) {
                // Success - navigate to main app
                PrefsStore loggedInPrefs = setPasswordFragment.prefs;
                Intrinsics.checkNotNull(loggedInPrefs);
                // Only the logged-in flag is written here; no token is read from the body, so any
                // token stored earlier is left unchanged.
                loggedInPrefs.setLoggedIn(true);

                Intent mainIntent = new Intent(setPasswordFragment.requireContext(), MainActivity.class);
                setPasswordFragment.startActivity(mainIntent);
                // Finishing the activity keeps Back from returning to this screen once
                // MainActivity is open.
                setPasswordFragment.requireActivity().finish();
                return;
            }
        }

        // Error - invalid password
        // Every non-success response is logged and shown as an invalid password, whatever its
        // status code.
        MyApplication.AppUtils.logResponseError(response);

        LoadingDialog errorDialog = setPasswordFragment.loadingDialog;
        Intrinsics.checkNotNull(errorDialog);
        errorDialog.dismiss();

        // requireContext and getString need the fragment to still be attached when the answer
        // arrives.
        MyApplication.AppUtils.showToast(
                setPasswordFragment.requireContext(),
                setPasswordFragment.getString(R.string.error_invalid_password)
        );
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        String errorMessage = t.getMessage();

        SetPasswordFragment failedFragment = fragment;
        LoadingDialog loadingDialog = failedFragment.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();

        // Every failure gets the same generic message, whatever the throwable was.
        MyApplication.AppUtils.showToast(
                failedFragment.requireContext(),
                failedFragment.getString(R.string.error_try_again_message)
        );
    }

    public SetPasswordCallback(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
