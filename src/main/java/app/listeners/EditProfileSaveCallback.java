/*
 * Handles the response to the profile save request started by ProfileClickListener case 0. Every
 * outcome, including a network failure, dismisses the activity's loading dialog. Only a successful
 * response with a body also sets MyApplication.profileUpdated and closes the activity.
 */
package app.listeners;

import com.dorteren.smartinsta.Activity.EditProfileActivity;
import com.dorteren.smartinsta.MyApplication;

import com.google.gson.JsonObject;
import app.dialog.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class EditProfileSaveCallback implements Callback<JsonObject> {
    public final EditProfileActivity activity;

    public EditProfileSaveCallback(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A transport failure only logs the throwable and drops the dialog; the activity stays
        // open with its inputs.
        MyApplication.AppUtils.log("response2: " + t);
        LoadingDialog loadingDialog = this.activity.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        EditProfileActivity editProfileActivity = this.activity;
        LoadingDialog loadingDialog = editProfileActivity.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();
        // Logs the raw HTTP status message before the body is inspected, so non-2xx replies are
        // logged as well.
        MyApplication.AppUtils.log("response1: " + response.raw().message());
        // Success requires both a successful status and a non-null body. It sets the global
        // profileUpdated flag and finishes the activity.
        if (response.isSuccessful() && response.body() != null) {
            MyApplication.profileUpdated = true;
            LoadingDialog successDialog = editProfileActivity.loadingDialog;
            Intrinsics.checkNotNull(successDialog);
            successDialog.dismiss();
            editProfileActivity.finish();
        } else {
            LoadingDialog errorDialog = editProfileActivity.loadingDialog;
            Intrinsics.checkNotNull(errorDialog);
            errorDialog.dismiss();
        }
    }
}
