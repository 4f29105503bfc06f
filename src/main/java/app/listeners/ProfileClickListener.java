/*
 * Dispatches clicks for several screens by `kind`. Case 0 saves the edited name and family name.
 * Case 1 adds a typed comment to an order. Other cases close an order screen, open a support
 * dialog, reload a list, or resend a login code. Cases 0 and 7 enqueue requests through the shared
 * static ApiClient.retrofit, building it on first use, and pass the result to
 * EditProfileSaveCallback or RequestCodeCallback. Kinds 0 to 7 have their own cases, and any other
 * value casts target to StoreFragment, so the target must match the class its case expects or the
 * click throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteren.smartinsta.Activity.EditProfileActivity;
import com.dorteren.smartinsta.Activity.OrderActivity;
import com.dorteren.smartinsta.Activity.OrderDetailsActivity;
import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.Activity.TransactionsActivity;
import com.dorteren.smartinsta.Fragment.InstagramFragment;
import com.dorteren.smartinsta.Fragment.StoreFragment;
import com.dorteren.smartinsta.MyApplication;

import app.core.PrefsStore;
import app.login.PhoneEntryFragment;
import app.login.PasswordLoginFragment;
import app.login.RequestCodeCallback;
import app.core.ApiClient;
import kotlin.text.StringsKt;
import app.api.ApiService;
import databinding.ActivityOrderBinding;
import databinding.EditProfileBinding;
import app.dialog.LoadingDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Retrofit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ProfileClickListener implements View.OnClickListener {
    // selects which click action this listener performs
    public final int kind;
    /**
     * The screen the chosen case works on; it is held for as long as the listener is attached.
     */
    public final Object target;

    /**
     * Target comes first and kind second, matching ActionClickListener's constructor.
     */
    public ProfileClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // Starts null and is assigned only when the shared Retrofit exists; cases 0 and 7 then
        // null-check it before enqueuing.
        ApiService apiService = null;
        switch (kind) {
            case 0:
                EditProfileActivity editProfileActivity = (EditProfileActivity) target;
                Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                EditProfileBinding editProfileBinding = editProfileActivity.binding;
                // A null binding throws UninitializedPropertyAccessException("binding") instead of
                // a plain NullPointerException.
                if (editProfileBinding != null) {
                    // Name and family name are sent as typed; empty fields are not rejected and go
                    // out as empty strings.
                    String name = editProfileBinding.nameInput.getText().toString();
                    EditProfileBinding familyBinding = editProfileActivity.binding;
                    if (familyBinding != null) {
                        String lastName = familyBinding.familyInput.getText().toString();
                        Intrinsics.checkNotNullParameter(name, "name");
                        Intrinsics.checkNotNullParameter(lastName, "lastName");
                        LoadingDialog loadingDialog = editProfileActivity.loadingDialog;
                        Intrinsics.checkNotNull(loadingDialog);
                        // The dialog is shown before enqueueing; EditProfileSaveCallback dismisses
                        // it on every outcome.
                        loadingDialog.show();
                        if (ApiClient.retrofit == null) {
                            ApiClient.retrofit = ApiClient.build("https://backend.example");
                        }
                        Retrofit retrofit = ApiClient.retrofit;
                        if (retrofit != null) {
                            apiService = retrofit.create(ApiService.class);
                        }
                        PrefsStore tokenPrefs = editProfileActivity.prefs;
                        Intrinsics.checkNotNull(tokenPrefs);
                        Intrinsics.checkNotNullParameter("token: " + tokenPrefs.getUserToken(), "text");
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("name", name);
                        // The body holds only name and family. ActionClickListener case 6 posts a
                        // password body to this same profile-update endpoint.
                        jsonObject.addProperty("family", lastName);
                        Intrinsics.checkNotNull(apiService);
                        PrefsStore updatePrefs = editProfileActivity.prefs;
                        Intrinsics.checkNotNull(updatePrefs);
                        // The token is passed separately from the JSON body; EditProfileSaveCallback
                        // handles the result.
                        apiService.postWithToken("/api/user/profile/update", jsonObject, updatePrefs.getUserToken()).enqueue(new EditProfileSaveCallback(editProfileActivity));
                        return;
                    }
                    // Reached when the binding is cleared between the first and second read.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                OrderActivity orderActivity = (OrderActivity) target;
                Intrinsics.checkNotNullParameter(orderActivity, "this$0");
                ActivityOrderBinding orderBinding = orderActivity.binding;
                if (orderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (orderBinding.entryInput.getText().length() > 0) {
                    ActivityOrderBinding entryBinding = orderActivity.binding;
                    if (entryBinding != null) {
                        // Example: "  nice " becomes "nice" and is added; "   " trims to empty, so
                        // nothing is added.
                        String entry = StringsKt.trim(entryBinding.entryInput.getText().toString()).toString();
                        if (entry.length() > 0) {
                            ArrayList<String> comments = orderActivity.comments;
                            Intrinsics.checkNotNull(comments);
                            comments.add(entry);
                            RecyclerView.Adapter commentAdapter = orderActivity.commentAdapter;
                            Intrinsics.checkNotNull(commentAdapter);
                            // notifyDataSetChanged rebinds the whole list instead of inserting one
                            // row.
                            commentAdapter.notifyDataSetChanged();
                        }
                        ActivityOrderBinding clearBinding = orderActivity.binding;
                        if (clearBinding != null) {
                            clearBinding.entryInput.setText("");
                            ArrayList<String> commentList = orderActivity.comments;
                            Intrinsics.checkNotNull(commentList);
                            // The count is the number of comments held. With two comments, adding
                            // "nice" gives "3", which is stored on the activity, shown in etCount
                            // and set on the seek bar.
                            String entryCount = String.valueOf(commentList.size());
                            orderActivity.count = entryCount;
                            ActivityOrderBinding countBinding = orderActivity.binding;
                            if (countBinding != null) {
                                countBinding.etCount.setText(entryCount);
                                ActivityOrderBinding seekBinding = orderActivity.binding;
                                if (seekBinding != null) {
                                    // parseInt of a value built from an int size, so it cannot
                                    // fail here.
                                    seekBinding.rangeSeekbar.setCurrentValue(Integer.parseInt(orderActivity.count));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 2:
                OrderDetailsActivity orderDetailsActivity = (OrderDetailsActivity) target;
                Intrinsics.checkNotNullParameter(orderDetailsActivity, "this$0");
                orderDetailsActivity.finish();
                return;
            case 3:
                StoreActivity storeActivity = (StoreActivity) target;
                Intrinsics.checkNotNullParameter(storeActivity, "this$0");
                PrefsStore supportPrefs = storeActivity.prefs;
                Intrinsics.checkNotNull(supportPrefs);
                // Opens the support dialog with the activity's own prefs, which must be non-null.
                MyApplication.AppUtils.showSupportDialog(storeActivity, supportPrefs);
                return;
            case 4:
                TransactionsActivity transactionsActivity = (TransactionsActivity) target;
                Intrinsics.checkNotNullParameter(transactionsActivity, "this$0");
                transactionsActivity.refreshTransactions();
                return;
            case 5:
                InstagramFragment instagramFragment = (InstagramFragment) target;
                Intrinsics.checkNotNullParameter(instagramFragment, "this$0");
                instagramFragment.loadServices();
                return;
            case 6:
                PhoneEntryFragment phoneEntryFragment = (PhoneEntryFragment) target;
                Intrinsics.checkNotNullParameter(phoneEntryFragment, "this$0");
                FragmentActivity hostActivity = phoneEntryFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(hostActivity, "requireActivity(...)");
                PrefsStore phoneEntryPrefs = phoneEntryFragment.prefs;
                Intrinsics.checkNotNull(phoneEntryPrefs);
                // The fragment's host activity is used as the dialog's context; requireActivity
                // throws IllegalStateException if the fragment is detached.
                MyApplication.AppUtils.showSupportDialog(hostActivity, phoneEntryPrefs);
                return;
            case 7:
                PasswordLoginFragment passwordLoginFragment = (PasswordLoginFragment) target;
                Intrinsics.checkNotNullParameter(passwordLoginFragment, "this$0");
                // phoneNumber must already be set on the fragment; it is the number the code is
                // sent to, not a field on this screen.
                String phoneNumber = passwordLoginFragment.phoneNumber;
                Intrinsics.checkNotNull(phoneNumber);
                MyApplication.AppUtils.log("number: ".concat(phoneNumber));
                LoadingDialog codeDialog = passwordLoginFragment.loadingDialog;
                Intrinsics.checkNotNull(codeDialog);
                codeDialog.show();
                if (ApiClient.retrofit == null) {
                    ApiClient.retrofit = ApiClient.build("https://backend.example");
                }
                Retrofit codeRetrofit = ApiClient.retrofit;
                if (codeRetrofit != null) {
                    apiService = codeRetrofit.create(ApiService.class);
                }
                JsonObject codeBody = new JsonObject();
                codeBody.addProperty("mobile", phoneNumber);
                // Same body as ActionClickListener case 3, except that send_otp_for_old_user is
                // true here.
                codeBody.addProperty("signature", MyApplication.appSignature);
                Boolean sendOtpForOldUser = Boolean.TRUE;
                JsonElement jsonElement = sendOtpForOldUser == null ? JsonNull.INSTANCE : new JsonPrimitive(sendOtpForOldUser);
                if (jsonElement == null) {
                    jsonElement = JsonNull.INSTANCE;
                }
                codeBody.add("send_otp_for_old_user", jsonElement);
                Intrinsics.checkNotNullParameter("jsonBody: " + codeBody, "text");
                Intrinsics.checkNotNull(apiService);
                // RequestCodeCallback gets the fragment and the number that was sent.
                apiService.post("/api/send-otp", codeBody).enqueue(new RequestCodeCallback(passwordLoginFragment, phoneNumber));
                return;
            default:
                // Any kind outside 0 to 7, including negative values, lands here and expects a
                // StoreFragment.
                StoreFragment storeFragment = (StoreFragment) target;
                Intrinsics.checkNotNullParameter(storeFragment, "this$0");
                storeFragment.loadItems();
                return;
        }
    }
}
