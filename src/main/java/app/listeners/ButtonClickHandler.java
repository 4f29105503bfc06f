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

/**
 * type 0 submits an order: target is an OrderActivity and extra a DecimalFormat. Any other type
 * dismisses the Dialog target, then proceeds in the SplashActivity extra.
 */
public final class ButtonClickHandler implements View.OnClickListener {

    public final int type;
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
                OrderActivity o = (OrderActivity) target;
                DecimalFormat d = (DecimalFormat) extra;

                Intrinsics.checkNotNullParameter(o, "this$0");
                Intrinsics.checkNotNullParameter(d, "$formatter");

                MyApplication.AppUtils.log("count: " + o.count);
                MyApplication.AppUtils.log("price: " + o.finalAmount);

                String comments = "";

                // Joins the comments list with newlines and no trailing newline, so ["a","b"] gives
                // "a\nb". An empty list leaves the text "".
                ArrayList<String> arrayList = o.comments;
                Intrinsics.checkNotNull(arrayList);
                int size = arrayList.size() - 1;
                if (size >= 0) {
                    int i2 = 0;
                    while (true) {
                        ArrayList<String> arrayList2 = o.comments;
                        Intrinsics.checkNotNull(arrayList2);
                        if (i2 == arrayList2.size() - 1) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(comments);
                            ArrayList<String> arrayList3 = o.comments;
                            Intrinsics.checkNotNull(arrayList3);
                            sb.append(arrayList3.get(i2));
                            comments = sb.toString();
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(comments);
                            ArrayList<String> arrayList4 = o.comments;
                            Intrinsics.checkNotNull(arrayList4);
                            sb2.append(arrayList4.get(i2));
                            sb2.append('\n');
                            comments = sb2.toString();
                        }
                        if (i2 == size) {
                            break;
                        }
                        i2++;
                    }
                }

                MyApplication.AppUtils.log("comments:-" + comments + "-");

                ActivityOrderBinding b = o.binding;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (b.linkInput.getText().equals("")) {
                    Context ctx = o.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(ctx, "getApplicationContext(...)");
                    String msg = o.getString(R.string.link_empty_error_message);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                    MyApplication.AppUtils.showToast(ctx, msg);
                    return;
                }

                b = o.binding;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // An empty link stops here with a toast, before any request is made.
                int length = b.linkInput.length();
                if (length < 1) {
                    Context ctx = o.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(ctx, "getApplicationContext(...)");
                    String msg = o.getString(R.string.link_empty_error_message);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                    MyApplication.AppUtils.showToast(ctx, msg);
                    return;
                }

                // count is text, so parseInt throws NumberFormatException on empty or non-numeric
                // input. Both bounds are inclusive.
                int count = Integer.parseInt(o.count);
                if (count < o.minCount || count > o.maxCount) {
                    Context ctx = o.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(ctx, "getApplicationContext(...)");
                    // Formats the allowed range with the passed DecimalFormat, as "min - max", for
                    // the error message.
                    String range = d.format((double) o.minCount) + " - " + d.format((double) o.maxCount);
                    String msg = o.getString(R.string.count_error_message, range);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                    MyApplication.AppUtils.showToast(ctx, msg);
                    return;
                }

                // Shown only after every check passes, so the early returns never leave it open.
                LoadingDialog dialog = o.loadingDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.show();

                // The Retrofit client is built once and cached in ApiClient.retrofit for later
                // calls.
                if (ApiClient.retrofit == null) {
                    ApiClient.retrofit = ApiClient.build("https://api.backend.example");
                }
                Retrofit client = ApiClient.retrofit;
                ApiService api = client != null ? client.create(ApiService.class) : null;

                // The service id is appended to the path: orderId 12 gives
                // "/api/order/store/12".
                StringBuilder urlSb = new StringBuilder("/api/order/store/");
                urlSb.append(o.orderId);
                String endpoint = urlSb.toString();

                JsonObject body = new JsonObject();
                body.addProperty("gateway", "zarinpal");
                body.addProperty("description", "Brand:" + o.serviceName);
                body.addProperty("count", o.count);

                ActivityOrderBinding b2 = o.binding;
                if (b2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String link = b2.linkInput.getText().toString();
                body.addProperty("link", link);

                // Throws here if the client was null and no service was created.
                Intrinsics.checkNotNull(api);
                PrefsStore prefs = o.prefs;
                Intrinsics.checkNotNull(prefs);
                // Sends the stored token with the order. enqueue runs the call asynchronously and
                // reports to OrderResponseCallback.
                Call<JsonObject> call = api.storeOrder(endpoint, body, prefs.getUserToken());
                call.enqueue(new OrderResponseCallback(o));
                break;
            }

            default: {
                Dialog dialog = (Dialog) target;
                SplashActivity o = (SplashActivity) extra;

                Intrinsics.checkNotNullParameter(dialog, "$myDialog");
                Intrinsics.checkNotNullParameter(o, "this$0");

                // The dialog is closed before proceed runs.
                dialog.dismiss();
                o.proceed();
                break;
            }
        }
    }
}
