/*
 * Handles the answer to a request for a one-time login code sent from LoginCodeFragment. A
 * successful answer with a body starts the fragment's resend countdown. Other answers show a retry
 * toast, and a network failure is passed to the fragment's showRequestError.
 */
package app.login;

import com.app.mediakha.R;
import com.dorteren.smartinsta.MyApplication;
import com.google.gson.JsonObject;

import app.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpRequestCallback implements Callback<JsonObject> {
    public final LoginCodeFragment fragment;

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        LoadingDialog loadingDialog = fragment.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();
        // A screen left before the answer came has nothing to show it on.
        if (!fragment.isAdded()) {
            return;
        }
        // Only a 2xx status with a non-null body counts as sent; everything else reaches the toast
        // below.
        if (response.isSuccessful()) {
            JsonObject responseObject = response.body();
            if (responseObject != null) {
                fragment.startResendCountdown();
                return;
            }
        }
        LoadingDialog loadingDialog1 = fragment.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog1);
        loadingDialog1.dismiss();
        // requireContext is reached only after the isAdded check above, so it does not throw for a
        // detached fragment here.
        MyApplication.AppUtils.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.error_try_again_message)
        );
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // No dialog dismissal or isAdded check happens in this method; all handling is left to the
        // fragment's showRequestError.
        fragment.showRequestError();
    }

    public OtpRequestCallback(LoginCodeFragment fragment) {
        this.fragment = fragment;
    }
}
