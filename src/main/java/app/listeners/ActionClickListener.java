/*
 * Dispatches button clicks from several screens to a single action each, chosen by `kind`. Some
 * cases only call a method on the target (refreshPayment, loadItems). Case 1 copies a tracking
 * code to the clipboard, and case 5 builds a bottom sheet dialog. Cases 3, 4 and 6 read input from
 * a view binding, show the target's loading dialog and enqueue a Retrofit request. Each request
 * goes through the static ApiClient.retrofit and hands its result to a callback object built with
 * the fragment, so the response is handled outside this class. In case 4 and case 6, input checks
 * run before any dialog or request, and a rejected input only shows a toast.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.CheckPaymentActivity;
import com.dorteren.smartinsta.Activity.OrderDetailsActivity;
import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.Fragment.ProfileFragment;
import com.dorteren.smartinsta.MyApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import app.login.SetPasswordCallback;
import app.login.PasswordLoginCallback;
import app.login.PasswordLoginFragment;
import app.login.PhoneEntryFragment;
import app.login.ProfileMenuListener;
import app.login.SendCodeCallback;
import app.login.SetPasswordFragment;
import app.databinding.PasswordLoginBinding;
import app.databinding.PhoneEntryBinding;
import app.databinding.SetPasswordBinding;
import app.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * One listener class for several screens; `kind` picks the action and `target` must be an instance
 * of the class that case casts to, or the click throws ClassCastException. Kinds 0 to 6 have their
 * own cases and every other value does nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
    // selects which click action this listener performs
    public final int kind;
    /**
     * The screen the chosen case acts on; it is held strongly for the listener's lifetime and read
     * again on every click.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind, the reverse of the field declarations.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Copied into locals so every case reads one consistent pair for this click.
        int kind = this.kind;
        Object target = this.target;
        // Read only by case 6; each error branch there sets it before the shared getString call,
        // so 0 is never looked up.
        int messageRes = 0;
        switch (kind) {
            case 0:
                CheckPaymentActivity checkPaymentActivity = (CheckPaymentActivity) target;
                // Throws NullPointerException if target is null; a non-null target of the wrong
                // class has already failed at the cast above.
                Intrinsics.checkNotNullParameter(checkPaymentActivity, "this$0");
                checkPaymentActivity.refreshPayment();
                return;
            case 1:
                OrderDetailsActivity orderDetailsActivity = (OrderDetailsActivity) target;
                Intrinsics.checkNotNullParameter(orderDetailsActivity, "this$0");
                // The "clipboard" service is the ClipboardManager; it is null-checked before the
                // cast below.
                Object clipboard = orderDetailsActivity.getSystemService("clipboard");
                String trackingCode = orderDetailsActivity.trackingCode;
                // trackingCode must already be set on the activity, otherwise this throws before
                // the clipboard is touched.
                Intrinsics.checkNotNull(trackingCode);
                // "Copied" is only the clip's label; the clip's text is the tracking code itself.
                ClipData clip = ClipData.newPlainText("Copied", trackingCode);
                Intrinsics.checkNotNull(clipboard);
                ((ClipboardManager) clipboard).setPrimaryClip(clip);
                Context applicationContext = orderDetailsActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                String message = orderDetailsActivity.getString(R.string.tracking_code_copy_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                MyApplication.AppUtils.showToast(applicationContext, message);
                return;
            case 2:
                StoreActivity storeActivity = (StoreActivity) target;
                Intrinsics.checkNotNullParameter(storeActivity, "this$0");
                storeActivity.loadItems();
                return;
            case 3:
                PhoneEntryFragment phoneEntryFragment = (PhoneEntryFragment) target;
                Intrinsics.checkNotNullParameter(phoneEntryFragment, "this$0");
                PhoneEntryBinding phoneEntryBinding = phoneEntryFragment.binding;
                Intrinsics.checkNotNull(phoneEntryBinding);
                // The number is used as typed, with no trimming or length check, both in the
                // request body and in the callback.
                String number = phoneEntryBinding.etNumber.getText().toString();
                Intrinsics.checkNotNullParameter(number, "number");
                MyApplication.AppUtils.log("number: ".concat(number));
                LoadingDialog loadingDialog = phoneEntryFragment.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog);
                // Shown before the request starts; nothing in this method dismisses it.
                loadingDialog.show();
                // ApiClient.retrofit is a shared static built on first use by whichever network
                // case runs first; later clicks in this or other listeners reuse it.
                if (ApiClient.retrofit == null) {
                    ApiClient.retrofit = ApiClient.build("https://backend.example");
                }
                Retrofit retrofit = ApiClient.retrofit;
                // A null Retrofit leaves apiService null, and the checkNotNull just before enqueue
                // then throws NullPointerException.
                ApiService apiService = retrofit != null ? retrofit.create(ApiService.class) : null;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("mobile", number);
                jsonObject.addProperty("signature", MyApplication.appSignature);
                // The same endpoint gets true for this flag from ProfileClickListener case 7; here
                // it is always false, so the JsonPrimitive branch is the one taken.
                Boolean sendOtpForOldUser = Boolean.FALSE;
                JsonElement jsonElement = sendOtpForOldUser == null ? JsonNull.INSTANCE : new JsonPrimitive(sendOtpForOldUser);
                if (jsonElement == null) {
                    jsonElement = JsonNull.INSTANCE;
                }
                jsonObject.add("send_otp_for_old_user", jsonElement);
                Intrinsics.checkNotNullParameter("jsonBody: " + jsonObject, "text");
                Intrinsics.checkNotNull(apiService);
                // SendCodeCallback receives both the fragment and the number sent, so it can act
                // on the same number without reading the field again.
                apiService.post("/api/send-otp", jsonObject).enqueue(new SendCodeCallback(phoneEntryFragment, number));
                return;
            case 4:
                PasswordLoginFragment passwordLoginFragment = (PasswordLoginFragment) target;
                Intrinsics.checkNotNullParameter(passwordLoginFragment, "this$0");
                PasswordLoginBinding passwordLoginBinding = passwordLoginFragment.binding;
                Intrinsics.checkNotNull(passwordLoginBinding);
                String password = passwordLoginBinding.etPassword.getText().toString();
                // Minimum length is 8 characters, so "abc1234" (7) only shows the toast, while
                // "abc12345" (8) goes on to the request.
                if (password.length() < 8) {
                    Context toastContext = passwordLoginFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(toastContext, "requireContext(...)");
                    String shortMessage = passwordLoginFragment.getString(R.string.wrong_password_char_number);
                    Intrinsics.checkNotNullExpressionValue(shortMessage, "getString(...)");
                    MyApplication.AppUtils.showToast(toastContext, shortMessage);
                    return;
                }
                // Only a masked marker is logged, never the password text.
                MyApplication.AppUtils.log("password: ***");
                LoadingDialog loginDialog = passwordLoginFragment.loadingDialog;
                Intrinsics.checkNotNull(loginDialog);
                loginDialog.show();
                // ANDROID_ID from Settings.Secure is sent as device_name; requireActivity throws
                // IllegalStateException if the fragment is no longer attached.
                String loginDeviceId = Settings.Secure.getString(passwordLoginFragment.requireActivity().getContentResolver(), "android_id");
                if (ApiClient.retrofit == null) {
                    ApiClient.retrofit = ApiClient.build("https://backend.example");
                }
                Retrofit loginRetrofit = ApiClient.retrofit;
                ApiService loginApi = loginRetrofit != null ? loginRetrofit.create(ApiService.class) : null;
                JsonObject loginBody = new JsonObject();
                // phoneNumber is taken from the fragment, not from this screen's input; Gson's
                // addProperty writes a JSON null if it is null.
                loginBody.addProperty("mobile", passwordLoginFragment.phoneNumber);
                loginBody.addProperty("password", password);
                loginBody.addProperty("device_name", loginDeviceId);
                Intrinsics.checkNotNullParameter("jsonBody: " + loginBody, "text");
                Intrinsics.checkNotNull(loginApi);
                // Login results, including the loading dialog's fate, are left to
                // PasswordLoginCallback.
                loginApi.post("/api/login-by-password", loginBody).enqueue(new PasswordLoginCallback(passwordLoginFragment));
                return;
            case 5:
                ProfileFragment profileFragment = (ProfileFragment) target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // No title, and a transparent window background, so only the layout's own
                // background shows.
                Dialog dialog = new Dialog(profileFragment.requireActivity());
                // A window feature must be requested before setContentView, so this order cannot
                // be swapped.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_logout);
                // The window is fetched again after the content is set; its attributes are then
                // changed in place.
                Window dialogWindow = dialog.getWindow();
                Intrinsics.checkNotNull(dialogWindow);
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                // The dialog sits at the screen's bottom edge with the
                // slide animation style.
                attributes.gravity = Gravity.BOTTOM;
                attributes.windowAnimations = R.style.DialogAnimation;
                // setLayout writes full width and wrapped height into the same params object
                // fetched above, so the setAttributes call that follows keeps them alongside
                // gravity and animation.
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialogWindow.setAttributes(attributes);
                View yesView = dialog.findViewById(R.id.tv_yes);
                Intrinsics.checkNotNullExpressionValue(yesView, "findViewById(...)");
                View noView = dialog.findViewById(R.id.tv_no);
                Intrinsics.checkNotNullExpressionValue(noView, "findViewById(...)");
                TextView noText = (TextView) noView;
                ((TextView) yesView).setOnClickListener(new ProfileMenuListener(profileFragment, 1));
                noText.setOnClickListener(new MultiClickListener(dialog, 5));
                // The sheet can also be closed with back or a touch outside it, without either
                // button running.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                return;
            case 6:
                SetPasswordFragment setPasswordFragment = (SetPasswordFragment) target;
                Intrinsics.checkNotNullParameter(setPasswordFragment, "this$0");
                SetPasswordBinding setPasswordBinding = setPasswordFragment.binding;
                Intrinsics.checkNotNull(setPasswordBinding);
                String newPassword = setPasswordBinding.etPassword1.getText().toString();
                SetPasswordBinding confirmBinding = setPasswordFragment.binding;
                Intrinsics.checkNotNull(confirmBinding);
                String confirmPassword = confirmBinding.etPassword2.getText().toString();
                Context errorContext;
                // Length is checked before equality, so "abc" and "abcd" report the length
                // message. "abcdefgh" and "abcdefgx" pass the length check and report the mismatch
                // message.
                if (newPassword.length() < 8 || confirmPassword.length() < 8) {
                    errorContext = setPasswordFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(errorContext, "requireContext(...)");
                    messageRes = R.string.wrong_password_char_number;
                } else if (!newPassword.equals(confirmPassword)) {
                    errorContext = setPasswordFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(errorContext, "requireContext(...)");
                    messageRes = R.string.error_password_equal;
                } else {
                    MyApplication.AppUtils.log("password: ***");
                    LoadingDialog setPasswordDialog = setPasswordFragment.loadingDialog;
                    Intrinsics.checkNotNull(setPasswordDialog);
                    setPasswordDialog.show();
                    Call<JsonObject> apiCall = null;
                    // isOld must be set before the click or this throws. It picks which endpoint
                    // and HTTP method the new password goes to.
                    Boolean isOld = setPasswordFragment.isOld;
                    Intrinsics.checkNotNull(isOld);
                    // True: POST to the profile-update endpoint with the stored user token and
                    // only the password fields in the body.
                    if (isOld.booleanValue()) {
                        if (ApiClient.retrofit == null) {
                            ApiClient.retrofit = ApiClient.build("https://backend.example");
                        }
                        Retrofit updateRetrofit = ApiClient.retrofit;
                        ApiService updateApi = updateRetrofit != null ? updateRetrofit.create(ApiService.class) : null;
                        PrefsStore updatePrefs = setPasswordFragment.prefs;
                        Intrinsics.checkNotNull(updatePrefs);
                        Intrinsics.checkNotNullParameter("token: " + updatePrefs.getUserToken(), "text");
                        JsonObject updateBody = new JsonObject();
                        updateBody.addProperty("password", newPassword);
                        // newPassword is sent as the confirmation too; it equals confirmPassword
                        // at this point, because the mismatch branch above returned early.
                        updateBody.addProperty("password_confirmation", newPassword);
                        Intrinsics.checkNotNull(updateApi);
                        PrefsStore tokenPrefs = setPasswordFragment.prefs;
                        Intrinsics.checkNotNull(tokenPrefs);
                        apiCall = updateApi.postWithToken("/api/user/profile/update", updateBody, tokenPrefs.getUserToken());
                    } else {
                        // False: PUT to the set-password endpoint, with this device's ANDROID_ID
                        // and an invite code added to the body.
                        String setPasswordDeviceId = Settings.Secure.getString(setPasswordFragment.requireActivity().getContentResolver(), "android_id");
                        if (ApiClient.retrofit == null) {
                            ApiClient.retrofit = ApiClient.build("https://backend.example");
                        }
                        Retrofit setPasswordRetrofit = ApiClient.retrofit;
                        ApiService setPasswordApi = setPasswordRetrofit != null ? setPasswordRetrofit.create(ApiService.class) : null;
                        PrefsStore setPasswordPrefs = setPasswordFragment.prefs;
                        Intrinsics.checkNotNull(setPasswordPrefs);
                        Intrinsics.checkNotNullParameter("userToken: " + setPasswordPrefs.getUserToken(), "text");
                        JsonObject setPasswordBody = new JsonObject();
                        setPasswordBody.addProperty("password", newPassword);
                        setPasswordBody.addProperty("password_confirmation", newPassword);
                        setPasswordBody.addProperty("device_name", setPasswordDeviceId);
                        SetPasswordBinding inviteBinding = setPasswordFragment.binding;
                        Intrinsics.checkNotNull(inviteBinding);
                        // The invite code is sent untrimmed; an empty field sends an empty string,
                        // not null.
                        setPasswordBody.addProperty("invite_by_code", inviteBinding.etInvite.getText().toString());
                        Intrinsics.checkNotNullParameter("jsonBody: " + setPasswordBody, "text");
                        Intrinsics.checkNotNull(setPasswordApi);
                        PrefsStore setPasswordTokenPrefs = setPasswordFragment.prefs;
                        Intrinsics.checkNotNull(setPasswordTokenPrefs);
                        apiCall = setPasswordApi.putWithToken("/api/set-password", setPasswordBody, setPasswordTokenPrefs.getUserToken());
                    }
                    // Both branches assign apiCall before this point, and both results go to the
                    // same SetPasswordCallback.
                    apiCall.enqueue(new SetPasswordCallback(setPasswordFragment));
                    return;
                }
                // Reached only from the two error branches, which each set errorContext and
                // messageRes first.
                String errorMessage = setPasswordFragment.getString(messageRes);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(...)");
                MyApplication.AppUtils.showToast(errorContext, errorMessage);
                return;
        }
    }
}
