/*
 * Handles two unrelated clicks, chosen by type. Type 0 submits an order from OrderActivity. It
 * logs the count, price and joined comments, rejects an empty link or an out-of-range count with a
 * toast, and then shows the loading dialog. It then posts a JSON order to the order store endpoint
 * with the user's token, and hands the asynchronous reply to OrderResponseCallback. Every other
 * type dismisses a dialog and lets SplashActivity continue.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.OrderActivity;
import com.dorteren.smartinsta.Activity.SplashActivity;
import com.dorteren.smartinsta.MyApplication;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import app.dialog.LoadingDialog;
import databinding.ActivityOrderBinding;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Retrofit;

public final class ButtonClickHandler implements View.OnClickListener {

    /**
     * Type 0 selects the order branch, and every other value, including negatives, falls to the
     * splash-dialog branch.
     */
    public final int type;
    /**
     * The roles of target and extra depend on type. For type 0, target is the OrderActivity and
     * extra is a DecimalFormat. For any other type, target is a Dialog and extra is a
     * SplashActivity. A mismatch throws ClassCastException on click.
     */
    public final Object target;
    public final Object extra;

    public ButtonClickHandler(Object target, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                OrderActivity activity = (OrderActivity) target;
                DecimalFormat formatter = (DecimalFormat) extra;

                // A null activity or formatter throws here, before anything is logged or sent.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(formatter, "$formatter");

                MyApplication.AppUtils.log("count: " + activity.count);
                MyApplication.AppUtils.log("price: " + activity.finalAmount);

                String comments = "";

                // Joins the comments list with newlines and no trailing newline, so ["a","b"] gives
                // "a\nb". An empty list leaves the text "".
                ArrayList<String> arrayList = activity.comments;
                Intrinsics.checkNotNull(arrayList);
                // This is the last index, so an empty list gives -1 and the loop body never runs.
                int size = arrayList.size() - 1;
                if (size >= 0) {
                    int i = 0;
                    while (true) {
                        ArrayList<String> arrayList2 = activity.comments;
                        Intrinsics.checkNotNull(arrayList2);
                        if (i == arrayList2.size() - 1) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(comments);
                            ArrayList<String> arrayList3 = activity.comments;
                            Intrinsics.checkNotNull(arrayList3);
                            sb.append(arrayList3.get(i));
                            comments = sb.toString();
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(comments);
                            ArrayList<String> arrayList4 = activity.comments;
                            Intrinsics.checkNotNull(arrayList4);
                            sb2.append(arrayList4.get(i));
                            sb2.append('\n');
                            comments = sb2.toString();
                        }
                        // The loop stops after the last index; for three items i takes 0, 1 and 2.
                        if (i == size) {
                            break;
                        }
                        i++;
                    }
                }

                MyApplication.AppUtils.log("comments:-" + comments + "-");

                ActivityOrderBinding binding = activity.binding;
                if (binding == null) {
                    // An unset binding throws an uninitialized-property exception, so the throw
                    // null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (binding.linkInput.getText().equals("")) {
                    Context context = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                    String message = activity.getString(R.string.link_empty_error_message);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    MyApplication.AppUtils.showToast(context, message);
                    return;
                }

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A link field of zero characters is turned away with the same toast as the check
                // above.
                int length = binding.linkInput.length();
                if (length < 1) {
                    Context context = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                    String message = activity.getString(R.string.link_empty_error_message);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    MyApplication.AppUtils.showToast(context, message);
                    return;
                }

                // A count that is not a whole number makes parseInt throw NumberFormatException,
                // and nothing here catches it.
                int count = Integer.parseInt(activity.count);
                // Both bounds are inclusive: with minCount 100 and maxCount 5000, a count of 100
                // or 5000 passes and 5001 is rejected.
                if (count < activity.minCount || count > activity.maxCount) {
                    Context context = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                    // The allowed range is formatted by the given DecimalFormat. If that format
                    // groups thousands, 1000 and 50000 give "1,000 - 50,000" inside the error
                    // message.
                    String range = formatter.format((double) activity.minCount) + " - " + formatter.format((double) activity.maxCount);
                    String message = activity.getString(R.string.count_error_message, range);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    MyApplication.AppUtils.showToast(context, message);
                    return;
                }

                LoadingDialog dialog = activity.loadingDialog;
                Intrinsics.checkNotNull(dialog);
                // The dialog is shown only after every check passes, and it stays up until the
                // response handling deals with it.
                dialog.show();

                // The Retrofit client is built once and cached in ApiClient.retrofit for later
                // calls.
                if (ApiClient.retrofit == null) {
                    ApiClient.retrofit = ApiClient.build("https://api.backend.example");
                }
                Retrofit client = ApiClient.retrofit;
                // api is null only when no client could be built, and then the checkNotNull before
                // the call throws.
                ApiService api = client != null ? client.create(ApiService.class) : null;

                // The service id is appended to the path: orderId 12 gives
                // "/api/order/store/12".
                StringBuilder urlSb = new StringBuilder("/api/order/store/");
                urlSb.append(activity.orderId);
                String endpoint = urlSb.toString();

                JsonObject body = new JsonObject();
                body.addProperty("gateway", "zarinpal");
                body.addProperty("description", "Brand:" + activity.serviceName);
                // count is sent as the text the user entered, not the parsed number, so "0100"
                // passes the range check as 100 but is sent as "0100".
                body.addProperty("count", activity.count);

                ActivityOrderBinding linkBinding = activity.binding;
                if (linkBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String link = linkBinding.linkInput.getText().toString();
                body.addProperty("link", link);

                Intrinsics.checkNotNull(api);
                PrefsStore prefs = activity.prefs;
                Intrinsics.checkNotNull(prefs);
                // The token is read from PrefsStore at click time, so a token saved after sign-in
                // is the one sent.
                Call<JsonObject> call = api.storeOrder(endpoint, body, prefs.getUserToken());
                // The request runs in the background, and this method returns at once; navigation
                // or errors happen later in OrderResponseCallback.
                call.enqueue(new OrderResponseCallback(activity));
                break;
            }

            default: {
                Dialog dialog = (Dialog) target;
                SplashActivity activity = (SplashActivity) extra;

                Intrinsics.checkNotNullParameter(dialog, "$myDialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The dialog is closed before proceed so it does not stay over the next screen.
                dialog.dismiss();
                activity.proceed();
                break;
            }
        }
    }
}
