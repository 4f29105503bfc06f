/*
 * Runs the app's main screen, which holds the bottom-bar navigation, a shared loading dialog and
 * the start of the payment flow. onCreate builds the layout, prefs, dialog, NavController and
 * bottom bar, publishes them in static fields, handles a launch deep link and asks for
 * notification permission on API 33 and up. onStart refreshes the cached service list when it is
 * ten minutes stale, and checks the profile, returning to SplashActivity when that check fails.
 * storeTransaction posts a transaction and saves the returned tracking code, which
 * startCheckPayment later reads from MyApplication. It then either starts the caller's intent or
 * sets up a PaymentHelper; onActivityResult and onDestroy route results to that helper and release
 * it.
 */
package com.dorteren.smartinsta.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Model.ItemModel;
import com.dorteren.smartinsta.MyApplication;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Date;

import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import app.dialog.LoadingDialog;
import app.listeners.MainVerificationListener;
import app.databinding.ActivityMainBinding;
import app.payment.PaymentSetupListener;
import app.payment.PurchaseFinishedListener;
import billing.PaymentHelper;

import kotlin.jvm.internal.Intrinsics;

import me.ibrahimsn.lib.SmoothBottomBar;

import payment.DeepLinkHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class MainActivity extends AppCompatActivity {
    /**
     * bottomMenu, bottomBar and navController are static and are overwritten by each onCreate, so
     * they refer to the views of the most recently created instance.
     */
    public static Menu bottomMenu;
    public static SmoothBottomBar bottomBar;
    public static NavController navController;
    /**
     * Built in onCreate; storeTransaction and every one of its callbacks call checkNotNull on it,
     * so it must not be used before onCreate.
     */
    public LoadingDialog loadingDialog;
    /**
     * Self reference set in onCreate; it is the PopupMenu context and is finished from the profile
     * callback.
     */
    public MainActivity mainActivity;
    public PrefsStore prefs;
    /**
     * At most one helper is kept: storeTransaction disposes the old one before creating another,
     * and onDestroy disposes the last.
     */
    public PaymentHelper paymentHandler;
    /**
     * Set by the first back press and cleared by a delayed task two seconds later.
     */
    public boolean exitPending;
    public String trackingCode = "";
    public final String apiKey;
    public final int requestCode;
    /**
     * payId and selectedGateway are stored before the request is sent, because the response
     * callback reads selectedGateway to pick the next step.
     */
    public String payId;
    public String selectedGateway;
    public final PurchaseFinishedListener purchaseListener;
    public final OnBackPressedCallback backCallback;

    public MainActivity() {
        this.apiKey = "";
        this.requestCode = 1001;
        this.payId = "";
        this.selectedGateway = "";
        this.purchaseListener = new PurchaseFinishedListener(this);
        // Created disabled; once enabled it forwards to onBackPressed and its two-press exit.
        this.backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                onBackPressed();
            }
        };
    }

    public final void startCheckPayment(String token) {
        // The flag is set before anything else, so it is already set even when the null check
        // below throws.
        MyApplication.checkingPayment = true;

        String trackingCode = "trackingCode: ";
        String loggedCode = MyApplication.trackingCode;
        // A null MyApplication.trackingCode throws UninitializedPropertyAccessException, so a code
        // must have been stored first, as a successful storeTransaction does.
        if (loggedCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackingCode");
            throw null;
        }
        trackingCode = trackingCode.concat(loggedCode);
        MyApplication.AppUtils.log(trackingCode);

        Intent intent = new Intent(this.getApplicationContext(), CheckPaymentActivity.class);
        intent.putExtra("token", token);

        // Read again rather than reused, so the extra carries the value current at this point.
        String sentCode = MyApplication.trackingCode;
        if (sentCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackingCode");
            throw null;
        }
        intent.putExtra("tracking_code", sentCode);

        this.startActivity(intent);
    }

    /**
     * Asks the server to record a transaction for the item and gateway, then continues the payment
     * once a tracking code comes back. loadingDialog and prefs must already be set by onCreate.
     */
    public final void storeTransaction(int item, String gateway, String payId, Intent intent) {
        // A null gateway or payId throws here, before the dialog is shown or any field changes.
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(payId, "payId");
        LoadingDialog dialog = this.loadingDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.show();
        // Saved on the activity before the async call, since the callback runs later and reads
        // selectedGateway from the activity.
        this.selectedGateway = gateway;
        this.payId = payId;
        // The shared Retrofit instance is created on first use and kept in ApiClient. onStart
        // does the same before its own calls.
        if (ApiClient.retrofit == null) {
            ApiClient.retrofit = ApiClient.build("https://service.example");
        }

        Retrofit retrofit = ApiClient.retrofit;
        ApiService apiService;
        if (retrofit != null) {
            apiService = retrofit.create(ApiService.class);
        } else {
            apiService = null;
        }

        // Example body for item 5 and gateway "bazar": {"gateway":"bazar","item":5}.
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("gateway", gateway);
        Integer itemValue = item;
        JsonElement itemElement;
        if (itemValue == null) {
            itemElement = JsonNull.INSTANCE;
        } else {
            itemElement = new JsonPrimitive(itemValue);
        }

        if (itemElement == null) {
            itemElement = JsonNull.INSTANCE;
        }

        requestBody.add("item", itemElement);
        Intrinsics.checkNotNull(apiService);
        Intrinsics.checkNotNull(prefs);
        // The user token from prefs goes with the request; checkNotNull on prefs throws if
        // onCreate has not run.
        apiService.postTransaction("/api/transaction/store", requestBody, prefs.getUserToken()).enqueue(new Callback<JsonObject>() {
            @Override
            public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                MainActivity activity = MainActivity.this;
                LoadingDialog loadingDialog = activity.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog);
                // The dialog is dismissed first on every response; on the store-gateway path it is
                // shown again below.
                loadingDialog.dismiss();

                // Only a 2xx status with a non-null body continues; any other response falls
                // through to the error logging below.
                if (response.isSuccessful()) {
                    JsonObject body = response.body();
                    if (body != null) {
                        // Expects the body to hold data.tracking_code; if either member is absent,
                        // Gson's get returns null and the chained call throws inside this
                        // callback.
                        String trackingCode = body.get("data").getAsJsonObject().get("tracking_code").getAsString();
                        Intrinsics.checkNotNullExpressionValue(trackingCode, "getAsString(...)");
                        activity.trackingCode = trackingCode;
                        MyApplication.AppUtils.log("trackingCode: " + activity.trackingCode);
                        String newCode = activity.trackingCode;
                        Intrinsics.checkNotNullParameter(newCode, "<set-?>");
                        // Copied into MyApplication so that startCheckPayment can read it after
                        // this activity's field changes.
                        MyApplication.trackingCode = newCode;

                        // Gateways other than "bazar" and "myket" go straight to the intent passed
                        // in by the caller.
                        if (!activity.selectedGateway.equals("bazar") && !activity.selectedGateway.equals("myket")) {
                            activity.startActivity(intent);
                            return;
                        }

                        LoadingDialog setupDialog = activity.loadingDialog;
                        Intrinsics.checkNotNull(setupDialog);
                        setupDialog.show();

                        // Any earlier helper is disposed before a new one is built from this
                        // activity and apiKey, and setup is started with a PaymentSetupListener
                        // bound to this activity.
                        PaymentHelper paymentHandler = activity.paymentHandler;
                        if (paymentHandler != null) {
                            paymentHandler.dispose();
                            activity.paymentHandler = null;
                        }

                        (activity.paymentHandler = new PaymentHelper(activity, activity.apiKey))
                                .startSetup(new PaymentSetupListener(activity));
                        return;
                    }
                }

                MyApplication.AppUtils.logResponseError(response);
                LoadingDialog errorDialog = activity.loadingDialog;
                Intrinsics.checkNotNull(errorDialog);
                errorDialog.dismiss();
            }

            @Override
            public final void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                LoadingDialog loadingDialog = MainActivity.this.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated and bound by hand; a layout without the bottomBar child throws a
        // NullPointerException naming that resource.
        View root = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        SmoothBottomBar boundBar = ViewBindings.findChildViewById(root, R.id.bottomBar);
        if (boundBar == null) {
            String message = "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.bottomBar));
            throw new NullPointerException(message);
        }
        ConstraintLayout layout = (ConstraintLayout) root;
        this.setContentView(new ActivityMainBinding(layout, boundBar).getRoot());

        Context context = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        // Uses the application context; onStart and storeTransaction depend on prefs being set
        // here.
        this.prefs = new PrefsStore(context);

        ActionBar actionBar = this.getSupportActionBar();
        // Throws if the theme supplies no support action bar, since hide is called on it directly.
        Intrinsics.checkNotNull(actionBar);
        actionBar.hide();

        this.mainActivity = this;

        // The loading dialog wraps a non-cancelable AlertDialog, so the user cannot dismiss it
        // while a request is in flight.
        LoadingDialog dialog = new LoadingDialog(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View loadingView = LayoutInflater.from(this).inflate(R.layout.loading_view, null);
        dialog.loadingView = loadingView.findViewById(R.id.loading_view);
        builder.setView(loadingView);
        builder.setCancelable(false);
        dialog.dialog = builder.create();

        this.loadingDialog = dialog;
        // Same view as the bound bar, stored in the static field for use outside this activity.
        bottomBar = this.findViewById(R.id.bottomBar);

        // Find the NavController attached to the nav host view
        View hostView;
        // On API 28 and up requireViewById throws on a missing view; the older branch throws the
        // same IllegalArgumentException message by hand.
        if (Build.VERSION.SDK_INT >= 28) {
            hostView = ActivityCompat.requireViewById(this, R.id.mainFragment);
        } else {
            hostView = this.findViewById(R.id.mainFragment);
            if (hostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        Intrinsics.checkNotNullExpressionValue(hostView, "requireViewById<View>(activity, viewId)");
        // The mainFragment view must host a navigation graph, or findNavController throws.
        NavController navCtrl = Navigation.findNavController(hostView);
        navController = navCtrl;

        // Built from the whole graph, so the graph's start destination is treated as the top-level
        // destination.
        AppBarConfiguration appBarConfig = new AppBarConfiguration.Builder(navCtrl.getGraph()).build();
        NavigationUI.setupActionBarWithNavController(this, navCtrl, appBarConfig);

        MainActivity activity = this.mainActivity;
        // The PopupMenu is never shown; it only inflates menu_bottom2 into a Menu that the bottom
        // bar is wired to.
        PopupMenu popup = new PopupMenu(activity, null);
        popup.inflate(R.menu.menu_bottom2);
        bottomMenu = popup.getMenu();

        SmoothBottomBar bar = bottomBar;
        Intrinsics.checkNotNull(bar);
        bar.setItemFontFamily(R.font.font_farsi);

        SmoothBottomBar navBar = bottomBar;
        Intrinsics.checkNotNull(navBar);
        Menu menu = bottomMenu;
        Intrinsics.checkNotNull(menu);
        NavController setupController = navController;
        if (setupController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }

        navBar.setupWithNavController(menu, setupController);

        SmoothBottomBar activeBar = bottomBar;
        Intrinsics.checkNotNull(activeBar);
        // Item index 1 is highlighted when the screen is created.
        activeBar.setItemActiveIndex(1);

        // A deep link in the launching intent is handed to DeepLinkHandler, and any exception it
        // throws is swallowed so that onCreate still completes.
        if (this.getIntent() != null && this.getIntent().getData() != null) {
            try {
                DeepLinkHandler.getInstance(this.getApplicationContext())
                        .handle(this.getIntent().getData(), new MainVerificationListener(this));
            } catch (Exception e) {
            }
        }

        // POST_NOTIFICATIONS needs a runtime request only on API 33 and up, and it is asked for
        // only while not yet granted, with request code 101.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
                ActivityCompat.requestPermissions(this, permissions, 101);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        Intrinsics.checkNotNull(prefs);

        long listLoadedTime = prefs.getListLoadedTime();
        long now = new Date().getTime();
        // Age in milliseconds of the stored service list, measured against the time saved after
        // the last successful fetch.
        long listAge = now - listLoadedTime;

        boolean shouldRefreshList = false;

        // 600000 ms is ten minutes. For example, a list saved at 1,000,000 and checked at
        // 1,500,000 has age 500,000 and is kept, while at 1,700,000 it is refetched. A saved time
        // ten minutes or more in the future also triggers a refetch.
        if (listAge >= 600000L) {
            shouldRefreshList = true;
        } else if (listAge <= -600000L) {
            shouldRefreshList = true;
        }

        if (shouldRefreshList) {

            if (ApiClient.retrofit == null) {
                ApiClient.retrofit = ApiClient.build("https://service.example");
            }

            Retrofit retrofit = ApiClient.retrofit;
            ApiService apiService = retrofit != null ? retrofit.create(ApiService.class) : null;

            String tokenMsg = "token: ";
            tokenMsg = tokenMsg + prefs.getUserToken();
            Intrinsics.checkNotNullParameter(tokenMsg, "text");

            Intrinsics.checkNotNull(apiService);

            Call<ArrayList<ItemModel>> servicesCall = apiService.getServices("/api/services/zarinpal", prefs.getUserToken());
            Intrinsics.checkNotNull(servicesCall);

            servicesCall.enqueue(new Callback<ArrayList<ItemModel>>() {
                @Override
                public final void onResponse(Call<ArrayList<ItemModel>> call, Response<ArrayList<ItemModel>> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");

                    if (!response.isSuccessful()) {
                        return;
                    }

                    ArrayList<ItemModel> body = response.body();
                    if (body == null) {
                        return;
                    }

                    Intrinsics.checkNotNull(prefs);
                    // Stores now, captured before the request was sent, and only after a 2xx
                    // response with a body, so a failed fetch is retried on the next onStart.
                    prefs.setListLoadedTime(now);

                    ArrayList<ItemModel> filtered = new ArrayList<>();

                    // Keep only services whose minimum order fits the allowed price
                    for (ItemModel item : body) {
                        String minStr = item.getMin();
                        Intrinsics.checkNotNull(minStr);
                        int minVal = Integer.parseInt(minStr);

                        Double rate = item.getRate();
                        Intrinsics.checkNotNull(rate);
                        double rateVal = rate.doubleValue();

                        // Price of the smallest order is min times the rate, cut to an int.
                        // Example: min "100" and rate 12.9 give 1290, kept when the
                        // stored max price is "1290" or more.
                        int totalPrice = (int) (minVal * rateVal);

                        // The max price is read from prefs and parsed on every loop pass; a
                        // non-numeric min or max throws NumberFormatException before the list is
                        // saved.
                        String maxPrStr = prefs.getMaxPr();
                        Intrinsics.checkNotNull(maxPrStr);
                        int maxPrice = Integer.parseInt(maxPrStr);

                        if (totalPrice <= maxPrice) {
                            filtered.add(item);
                        }
                    }

                    // The filtered list replaces the stored one, even when it is empty because no
                    // service fits.
                    prefs.saveServiceList(filtered);
                }

                @Override
                public final void onFailure(Call<ArrayList<ItemModel>> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                }
            });
        }

        // The profile check runs on every onStart, whether or not the service list was refreshed.
        if (ApiClient.retrofit == null) {
            ApiClient.retrofit = ApiClient.build("https://service.example");
        }

        Retrofit retrofit = ApiClient.retrofit;
        ApiService apiService = retrofit != null ? retrofit.create(ApiService.class) : null;

        String tokenMsg = "token: ";
        tokenMsg = tokenMsg + prefs.getUserToken();
        Intrinsics.checkNotNullParameter(tokenMsg, "text");

        Intrinsics.checkNotNull(apiService);

        String token = prefs.getUserToken();

        apiService.getProfile("/api/user/profile", token).enqueue(new Callback<JsonObject>() {
            @Override
            public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                boolean success = response.isSuccessful();

                // Any non-2xx status clears the token and the logged-in flag, opens SplashActivity
                // and finishes this activity.
                if (!success) {
                    Intrinsics.checkNotNull(prefs);
                    prefs.setUserToken("");
                    prefs.setLoggedIn(false);

                    Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                    startActivity(intent);

                    Activity activity = mainActivity;
                    Intrinsics.checkNotNull(activity);
                    activity.finish();
                    return;
                }

                JsonObject body = response.body();
                // A 2xx response with no body is handled the same way as a failed status.
                if (body == null) {
                    Intrinsics.checkNotNull(prefs);
                    prefs.setUserToken("");
                    prefs.setLoggedIn(false);

                    Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                    startActivity(intent);

                    Activity activity = mainActivity;
                    Intrinsics.checkNotNull(activity);
                    activity.finish();
                    return;
                }

                // Saves data.mobile under "mobile_number"; commit writes synchronously on the main
                // thread.
                JsonObject dataObj = body.get("data").getAsJsonObject();

                Intrinsics.checkNotNull(prefs);

                String mobile = dataObj.get("mobile").getAsString();
                Intrinsics.checkNotNullExpressionValue(mobile, "getAsString(...)");

                SharedPreferences.Editor editor = prefs.editor;
                editor.putString("mobile_number", mobile);
                editor.commit();
            }

            @Override
            public final void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                String message = "response2: " + t;
                MyApplication.AppUtils.log(message);
            }
        });
    }

    // Navigate up, rebuilding the task stack when the activity was opened from a deep link
    @Override
    public final boolean onSupportNavigateUp() {
        // Returns true when the NavController pops a destination; otherwise the result of the
        // default up handling is returned.
        NavController nav = navController;
        if (nav == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        return nav.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // Every view this activity inflates goes through ViewPump, because the base context is
        // wrapped before the activity uses it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The gateway's return (return:// + payment_key2) reaches the running activity here (singleTask).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so later getIntent calls see the return link.
        setIntent(intent);
        if (intent.getData() != null) {
            // Unlike the launch-time call in onCreate, exceptions from the handler are not caught
            // here.
            DeepLinkHandler.getInstance(this.getApplicationContext()).handle(intent.getData(), new MainVerificationListener(this));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no helper, the result is dropped and super is not called.
        PaymentHelper helper = this.paymentHandler;
        if (helper == null) {
            return;
        }

        // The helper returns false for results it does not handle, and only those are passed to
        // the default handling.
        if (!helper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // The first press only shows a hint and sets exitPending; a later press while it is still
        // set leaves.
        if (this.exitPending) {
            // The default back handling runs before finish.
            super.onBackPressed();
            this.finish();
        } else {
            this.exitPending = true;

            Context context = this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
            String message = this.getText(R.string.txt_message_press_back_again).toString();
            MyApplication.AppUtils.showToast(context, message);

            Handler handler = new Handler();
            // The Handler uses the main thread's looper, so the reset runs on the UI thread. For
            // example, presses at 0 s and 1.5 s exit the screen, while a second press at 2.5 s
            // only shows the hint again.
            handler.postDelayed(() -> this.exitPending = false, 2000L);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The helper is disposed and cleared when the activity is destroyed.
        PaymentHelper helper = this.paymentHandler;
        if (helper != null) {
            helper.dispose();
            this.paymentHandler = null;
        }
    }
}
