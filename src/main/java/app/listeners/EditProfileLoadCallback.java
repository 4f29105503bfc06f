/*
 * Receives the profile fetch result for EditProfileActivity and copies name, family and mobile
 * from its data object into the form fields. Afterwards it moves the name and family cursors to
 * the end of their text. The activity's loading dialog is dismissed on every outcome: success,
 * error status or network failure.
 */
package app.listeners;

import com.dorteren.smartinsta.Activity.EditProfileActivity;
import com.dorteren.smartinsta.MyApplication;
import com.google.gson.JsonObject;

import databinding.EditProfileBinding;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.dialog.LoadingDialog;

public final class EditProfileLoadCallback implements Callback<JsonObject> {

    public final EditProfileActivity activity;

    public EditProfileLoadCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // Dismissing first closes the dialog whatever the response turns out to be.
        LoadingDialog loadingDialog = activity.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();

        MyApplication.AppUtils.log("response1: " + response.raw().message());
        if (response.isSuccessful() && response.body() != null) {
            // The body must hold a "data" object. A missing key makes get return null and the
            // chained call throws.
            JsonObject data = response.body().get("data").getAsJsonObject();
            // A JSON null name or family shows as an empty field, but a key missing from data
            // throws. mobile has no null check, so a JSON null there makes getAsString throw
            // UnsupportedOperationException.
            String name = data.get("name").isJsonNull() ? "" : data.get("name").getAsString();
            String family = data.get("family").isJsonNull() ? "" : data.get("family").getAsString();
            String mobile = data.get("mobile").getAsString();

            EditProfileBinding nameBinding = activity.binding;
            if (nameBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            nameBinding.nameInput.setText(name);
            EditProfileBinding familyBinding = activity.binding;
            if (familyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            familyBinding.familyInput.setText(family);
            EditProfileBinding mobileBinding = activity.binding;
            if (mobileBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mobileBinding.mobileInput.setText(mobile);
            EditProfileBinding nameSelectBinding = activity.binding;
            if (nameSelectBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The cursor goes to the end of the filled text, so a name of "abcd" leaves the
            // selection at 4.
            nameSelectBinding.nameInput.setSelection(nameSelectBinding.nameInput.length());
            EditProfileBinding familySelectBinding = activity.binding;
            if (familySelectBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            familySelectBinding.familyInput.setSelection(familySelectBinding.familyInput.length());
        } else {
            // An unsuccessful or empty response leaves the form fields as they were.
            LoadingDialog errorDialog = activity.loadingDialog;
            Intrinsics.checkNotNull(errorDialog);
            errorDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A network failure is only logged, and no message reaches the user beyond the dialog
        // closing.
        MyApplication.AppUtils.log("response2: " + t);
        LoadingDialog loadingDialog = activity.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.dismiss();
    }
}
