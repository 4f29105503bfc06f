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

/**
 * One listener class for several screens; `kind` picks the action and `target` must match that
 * case's cast. Kinds 0 to 7 have their own cases and every other value opens the StoreFragment
 * reload.
 */
public final class ProfileClickListener implements View.OnClickListener {
    // selects which click action this listener performs
    public final int kind;
    public final Object target;

    public ProfileClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        ApiService apiService = null;
        switch (kind) {
            case 0:
                EditProfileActivity editProfileActivity = (EditProfileActivity) target;
                Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                EditProfileBinding editProfileBinding = editProfileActivity.binding;
                // A binding that was never set ends in an exception, not a silent no-op.
                if (editProfileBinding != null) {
                    // Name and last name are sent as typed, with no emptiness check.
                    String name = editProfileBinding.nameInput.getText().toString();
                    EditProfileBinding editProfileBinding2 = editProfileActivity.binding;
                    if (editProfileBinding2 != null) {
                        String lastName = editProfileBinding2.familyInput.getText().toString();
                        Intrinsics.checkNotNullParameter(name, "name");
                        Intrinsics.checkNotNullParameter(lastName, "lastName");
                        LoadingDialog loadingDialog = editProfileActivity.loadingDialog;
                        Intrinsics.checkNotNull(loadingDialog);
                        loadingDialog.show();
                        if (ApiClient.retrofit == null) {
                            ApiClient.retrofit = ApiClient.build("https://backend.example");
                        }
                        Retrofit retrofit = ApiClient.retrofit;
                        if (retrofit != null) {
                            apiService = retrofit.create(ApiService.class);
                        }
                        PrefsStore prefsStore = editProfileActivity.prefs;
                        Intrinsics.checkNotNull(prefsStore);
                        Intrinsics.checkNotNullParameter("token: " + prefsStore.getUserToken(), "text");
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("name", name);
                        // The server expects the last name under "family".
                        jsonObject.addProperty("family", lastName);
                        Intrinsics.checkNotNull(apiService);
                        PrefsStore prefsStore2 = editProfileActivity.prefs;
                        Intrinsics.checkNotNull(prefsStore2);
                        // The token is passed separately from the JSON body; EditProfileCallback
                        // handles the result.
                        apiService.postWithToken("/api/user/profile/update", jsonObject, prefsStore2.getUserToken()).enqueue(new EditProfileCallback(editProfileActivity));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                OrderActivity orderActivity = (OrderActivity) target;
                Intrinsics.checkNotNullParameter(orderActivity, "this$0");
                ActivityOrderBinding activityOrderBinding = orderActivity.binding;
                // The raw length is tested first and the trimmed text second. Input "  " passes
                // the first test and adds nothing, yet the field is still cleared and the count
                // refreshed.
                if (activityOrderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (activityOrderBinding.entryInput.getText().length() > 0) {
                    ActivityOrderBinding activityOrderBinding2 = orderActivity.binding;
                    if (activityOrderBinding2 != null) {
                        String entry = StringsKt.trim(activityOrderBinding2.entryInput.getText().toString()).toString();
                        if (entry.length() > 0) {
                            ArrayList<String> arrayList = orderActivity.comments;
                            Intrinsics.checkNotNull(arrayList);
                            arrayList.add(entry);
                            RecyclerView.Adapter entriesAdapter = orderActivity.commentAdapter;
                            Intrinsics.checkNotNull(entriesAdapter);
                            entriesAdapter.notifyDataSetChanged();
                        }
                        ActivityOrderBinding activityOrderBinding3 = orderActivity.binding;
                        if (activityOrderBinding3 != null) {
                            activityOrderBinding3.entryInput.setText("");
                            ArrayList<String> arrayList2 = orderActivity.comments;
                            Intrinsics.checkNotNull(arrayList2);
                            // The count is stored as a string and parsed back for the picker; it
                            // always holds digits from size(), so parseInt cannot fail.
                            String entryCount = String.valueOf(arrayList2.size());
                            orderActivity.count = entryCount;
                            ActivityOrderBinding activityOrderBinding4 = orderActivity.binding;
                            if (activityOrderBinding4 != null) {
                                activityOrderBinding4.etCount.setText(entryCount);
                                ActivityOrderBinding activityOrderBinding5 = orderActivity.binding;
                                if (activityOrderBinding5 != null) {
                                    activityOrderBinding5.rangeSeekbar.setCurrentValue(Integer.parseInt(orderActivity.count));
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
                PrefsStore prefsStore3 = storeActivity.prefs;
                Intrinsics.checkNotNull(prefsStore3);
                MyApplication.AppUtils.showSupportDialog(storeActivity, prefsStore3);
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
                PhoneEntryFragment numberLoginFragment = (PhoneEntryFragment) target;
                Intrinsics.checkNotNullParameter(numberLoginFragment, "this$0");
                FragmentActivity hostActivity = numberLoginFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(hostActivity, "requireActivity(...)");
                PrefsStore prefsStore4 = numberLoginFragment.prefs;
                Intrinsics.checkNotNull(prefsStore4);
                MyApplication.AppUtils.showSupportDialog(hostActivity, prefsStore4);
                return;
            case 7:
                PasswordLoginFragment passwordLoginFragment = (PasswordLoginFragment) target;
                Intrinsics.checkNotNullParameter(passwordLoginFragment, "this$0");
                String phoneNumber = passwordLoginFragment.phoneNumber;
                Intrinsics.checkNotNull(phoneNumber);
                MyApplication.AppUtils.log("number: ".concat(phoneNumber));
                LoadingDialog loadingDialog2 = passwordLoginFragment.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog2);
                loadingDialog2.show();
                if (ApiClient.retrofit == null) {
                    ApiClient.retrofit = ApiClient.build("https://backend.example");
                }
                Retrofit codeRetrofit = ApiClient.retrofit;
                if (codeRetrofit != null) {
                    apiService = codeRetrofit.create(ApiService.class);
                }
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("mobile", phoneNumber);
                jsonObject2.addProperty("signature", MyApplication.appSignature);
                // This is true here for a user who already has a password, while the number-login
                // path sends false.
                Boolean bool = Boolean.TRUE;
                JsonElement jsonElement = bool == null ? JsonNull.INSTANCE : new JsonPrimitive(bool);
                if (jsonElement == null) {
                    jsonElement = JsonNull.INSTANCE;
                }
                jsonObject2.add("send_otp_for_old_user", jsonElement);
                Intrinsics.checkNotNullParameter("jsonBody: " + jsonObject2, "text");
                Intrinsics.checkNotNull(apiService);
                // RequestCodeCallback receives the same phoneNumber that was sent.
                apiService.post("/api/send-otp", jsonObject2).enqueue(new RequestCodeCallback(passwordLoginFragment, phoneNumber));
                return;
            // Any kind other than 0 to 7 lands here and must carry a StoreFragment.
            default:
                StoreFragment storeFragment = (StoreFragment) target;
                Intrinsics.checkNotNullParameter(storeFragment, "this$0");
                storeFragment.loadItems();
                return;
        }
    }
}
