package com.dorteren.smartinsta.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.activity.x_2;
import androidx.appcompat.widget.m_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.x0_2;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Model.ItemModel;
import com.dorteren.smartinsta.MyApplication;
import com.github.loadingview.LoadingView;

import d1.NavController;
import d1.NavDeepLinkBuilder;
import d1.NavDeepLinkRequest;
import d1.NavDestination;
import d1.NavGraph;
import d1.h0_2;
import d1.i0_2;

import e.ActionBar;
import e.AppCompatActivity;

import f9.c_2$a;
import f9.f_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.NoSuchElementException;

import app.api.ApiService;
import app.core.AppScopeHolder;
import app.core.PrefsStore;
import app.deeplink.DeepLinkHandler;
import app.dialog.LoadingDialog;
import app.listeners.ActionDispatcher;
import app.payment.PaymentSetupListener;
import billing.PaymentHelper;

import me.ibrahimsn.lib.SmoothBottomBar;

import n8.Pair;

import o7.JsonElement;
import o7.JsonNull;
import o7.JsonObject;
import o7.JsonPrimitive;

import x9.Call;
import x9.Callback;
import x9.Response;
import x9.Retrofit;

import z8.Intrinsics;

public final class MainActivity extends AppCompatActivity {
    /**
     * Static, so this state outlives the activity instance. onCreate sets it again each time.
     */
    public static Menu bottomMenu;
    public static SmoothBottomBar bottomBar;
    public static NavController navController;
    public LoadingDialog loadingDialog;
    public MainActivity mainActivity;
    public PrefsStore settings;
    public PaymentHelper paymentHandler;
    public boolean exitPending;
    /**
     * Empty until the server returns a tracking code in storeTransaction.
     */
    public String trackingCode = "";
    public final String apiKey;
    public final int activityRequestCode;
    public String payId;
    public String selectedGateway;
    public final x0_2 activityLauncher;
    public final o0.d backCallback;

    public MainActivity() {
        this.apiKey = "";
        this.activityRequestCode = 1001;
        this.payId = "";
        this.selectedGateway = "";
        this.activityLauncher = new x0_2(this, 1);
        this.backCallback = new o0.d(this);
    }

    /**
     * Sets the checking flag and opens CheckPaymentActivity with the token and the shared tracking
     * code. Throws when that tracking code is null.
     */
    public final void startCheckPayment(String token) {
        String current = MyApplication.trackingCode;
        MyApplication.checkingPayment = true;

        String trackingCode = "trackingCode: ";
        String tcVal = MyApplication.trackingCode;
        if (tcVal == null) {
            Intrinsics.j("trackingCode");
            throw null;
        }
        trackingCode = trackingCode.concat(tcVal);
        MyApplication.AppUtils.log(trackingCode);

        Intent intent = new Intent(this.getApplicationContext(), CheckPaymentActivity.class);
        intent.putExtra("token", token);

        String tcVal2 = MyApplication.trackingCode;
        if (tcVal2 == null) {
            Intrinsics.j("trackingCode");
            throw null;
        }
        intent.putExtra("tracking_code", tcVal2);

        this.startActivity(intent);
    }

    /**
     * Asks the server to record a transaction for the item and gateway, then continues the payment
     * once a tracking code comes back. loadingDialog and settings must already be set by onCreate.
     */
    public final void storeTransaction(int item, String gateway, String payId, Intent intent) {
        Intrinsics.f(gateway, "gateway");
        Intrinsics.f(payId, "payId");
        LoadingDialog dialog = this.loadingDialog;
        Intrinsics.c(dialog);
        dialog.show();
        // Gateway and payId are stored on the activity because the response callback reads
        // selectedGateway.
        this.selectedGateway = gateway;
        this.payId = payId;
        // The shared Retrofit instance is created on first use and kept in AppScopeHolder. onStart
        // does the same before its own calls.
        if (AppScopeHolder.scope == null) {
            AppScopeHolder.scope = x_2.h(a0.i_2.e("https://service.example"));
        }

        Retrofit scope = AppScopeHolder.scope;
        ApiService apiService;
        if (scope != null) {
            apiService = scope.b(ApiService.class);
        } else {
            apiService = null;
        }

        String current = MyApplication.trackingCode;
        JsonObject requestBody = new JsonObject();
        requestBody.h("gateway", gateway);
        Integer itemValue = item;
        JsonElement itemElement;
        if (itemValue == null) {
            itemElement = JsonNull.m;
        } else {
            itemElement = new JsonPrimitive((Object) itemValue);
        }

        if (itemElement == null) {
            itemElement = JsonNull.m;
        }

        requestBody.m.put("item", itemElement);
        Intrinsics.c(apiService);
        PrefsStore prefs = this.settings;
        Intrinsics.c(prefs);
        apiService.postTransaction("/api/transaction/store", requestBody, prefs.getUserToken()).j(new Callback<JsonObject>() {
            @Override
            public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.f(call, "call");
                Intrinsics.f(response, "response");

                MainActivity activity = MainActivity.this;
                LoadingDialog loadingDialog = activity.loadingDialog;
                Intrinsics.c(loadingDialog);
                loadingDialog.dismiss();

                // A reply that fails this check, or has no body, falls through to the error log
                // below.
                if (response.a()) {
                    Object body = response.b;
                    if (body != null) {
                        String trackingCode = ((JsonObject) body).i("data").f().i("tracking_code").g();
                        Intrinsics.e(trackingCode, "getAsString(...)");
                        activity.trackingCode = trackingCode;
                        String current = MyApplication.trackingCode;
                        MyApplication.AppUtils.log("trackingCode: " + activity.trackingCode);
                        String newCode = activity.trackingCode;
                        Intrinsics.f(newCode, "<set-?>");
                        // The shared tracking code is updated before any payment flow starts, so
                        // startCheckPayment later sends this code.
                        MyApplication.trackingCode = newCode;

                        // Gateways other than "bazar" and "myket" continue with the caller's
                        // intent. Those two go through PaymentHelper instead.
                        if (!activity.selectedGateway.equals("bazar") && !activity.selectedGateway.equals("myket")) {
                            activity.startActivity(intent);
                            return;
                        }

                        LoadingDialog loadingDialog2 = activity.loadingDialog;
                        Intrinsics.c(loadingDialog2);
                        loadingDialog2.show();

                        // Only one PaymentHelper lives at a time; the old one is disposed before a
                        // new one is set up.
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

                String current = MyApplication.trackingCode;
                MyApplication.AppUtils.logResponseError(response);
                LoadingDialog loadingDialog3 = activity.loadingDialog;
                Intrinsics.c(loadingDialog3);
                loadingDialog3.dismiss();
            }

            @Override
            public final void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.f(call, "call");
                Intrinsics.f(t, "t");

                String current = MyApplication.trackingCode;
                t.getMessage();
                LoadingDialog loadingDialog = MainActivity.this.loadingDialog;
                Intrinsics.c(loadingDialog);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = this.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // The layout must contain bottomBar. Otherwise startup stops with the resource name in the
        // message.
        SmoothBottomBar boundBar = (SmoothBottomBar) y3.a_2.o(root, R.id.bottomBar);
        if (boundBar == null) {
            String message = "Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.bottomBar));
            throw new NullPointerException(message);
        }
        ConstraintLayout layout = (ConstraintLayout) root;
        this.setContentView((ConstraintLayout) new m_2(layout, boundBar).a);

        Context ctx = this.getApplicationContext();
        Intrinsics.e(ctx, "getApplicationContext(...)");
        this.settings = new PrefsStore(ctx);

        ActionBar actionBar = this.x();
        Intrinsics.c(actionBar);
        actionBar.a();

        this.mainActivity = this;

        LoadingDialog dialog = new LoadingDialog(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View loadingView = LayoutInflater.from(this).inflate(R.layout.loading_view, null);
        dialog.loadingView = (LoadingView) loadingView.findViewById(R.id.loading_view);
        builder.setView(loadingView);
        builder.setCancelable(false);
        dialog.alertDialog = builder.create();

        this.loadingDialog = dialog;
        // bottomBar is static and looked up again from the content view after setContentView.
        bottomBar = (SmoothBottomBar) this.findViewById(R.id.bottomBar);

        // Find the NavController attached to the nav host view
        int compatFlag = z.a_2.c;
        View hostView;
        // Below API 28 the missing-view check is done by hand, giving the same error as the newer
        // lookup.
        if (Build.VERSION.SDK_INT >= 28) {
            hostView = (View) z.a_2.d.a(this, R.id.mainFragment);
        } else {
            hostView = this.findViewById(R.id.mainFragment);
            if (hostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        Intrinsics.e(hostView, "requireViewById<View>(activity, viewId)");
        f9.e_2 viewChain = f_2.E(hostView, h0_2.m);
        i0_2 toController = i0_2.m;
        f9.l_2 controllers = new f9.l_2<>(viewChain, toController);
        f9.c_2 nonNullControllers = new f9.c_2<>(controllers);
        c_2$a iterator = new c_2$a(nonNullControllers);
        // The first NavController found from the host view is used. Having none stops startup.
        NavController navCtrl = (NavController) (!iterator.hasNext() ? null : iterator.next());
        if (navCtrl == null) {
            String message = "Activity " + this + " does not have a NavController set on 2131296582";
            throw new IllegalStateException(message);
        }
        navController = navCtrl;

        NavGraph navGraph = navCtrl.j();
        HashSet topLevelDests = new HashSet<>();
        int graphCompanion = NavGraph.A;
        topLevelDests.add(Integer.valueOf(NavGraph.a_2.a(navGraph).t));

        g1.e_2 configBuilder = new g1.e_2();
        g1.c_2 appBarConfig = new g1.c_2(topLevelDests, null, configBuilder);
        navCtrl.b(new g1.b_2(this, appBarConfig));

        MainActivity activity = this.mainActivity;
        PopupMenu popup = new PopupMenu(activity, null);
        popup.inflate(R.menu.menu_bottom2);
        bottomMenu = popup.getMenu();

        SmoothBottomBar bb = bottomBar;
        Intrinsics.c(bb);
        bb.setItemFontFamily(R.font.font_farsi);

        SmoothBottomBar bb2 = bottomBar;
        Intrinsics.c(bb2);
        Menu menu = bottomMenu;
        Intrinsics.c(menu);
        NavController nc = navController;
        if (nc == null) {
            Intrinsics.j("navController");
            throw null;
        }

        bb2.setOnItemSelectedListener(new m9.c_2(menu, nc));

        WeakReference bottomRef = new WeakReference<>(bb2);
        nc.b(new m9.d(bottomRef, nc, menu, bb2));

        SmoothBottomBar bb3 = bottomBar;
        Intrinsics.c(bb3);
        // Index 1 is the second item, counting from 0.
        bb3.setItemActiveIndex(1);

        // Deep link errors are swallowed so a bad link cannot stop the activity from opening.
        if (this.getIntent() != null && this.getIntent().getData() != null) {
            try {
                DeepLinkHandler.getInstance(this.getApplicationContext())
                        .handle(this.getIntent().getData(), new ActionDispatcher(this));
            } catch (Exception e) {
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33. It is requested with code
        // 101 when not yet granted.
        if (Build.VERSION.SDK_INT >= 33) {
            if (a0.a_2.a(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                String[] permissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
                z.a_2.d(this, permissions, 101);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        PrefsStore prefs = settings;
        Intrinsics.c(prefs);

        long listLoadedTime = prefs.getListLoadedTime();
        long now = new Date().getTime();
        long listAge = now - listLoadedTime;

        boolean shouldRefreshList = false;

        // Refresh the cached service list when it is at least 600000 ms (10 minutes) old, or when
        // the stored time is 10 minutes or more in the future, as after a clock change. Example:
        // loaded at 1000000, now 1700000, age 700000, so the list is refreshed.
        if (listAge >= 600000L) {
            shouldRefreshList = true;
        } else if (listAge <= -600000L) {
            shouldRefreshList = true;
        }

        if (shouldRefreshList) {
            String current = MyApplication.trackingCode;

            if (AppScopeHolder.scope == null) {
                AppScopeHolder.scope = x_2.h(a0.i_2.e("https://service.example"));
            }

            Retrofit scope = AppScopeHolder.scope;
            ApiService apiService = scope != null ? scope.b(ApiService.class) : null;

            String tokenMsg = "token: ";
            PrefsStore prefs2 = settings;
            Intrinsics.c(prefs2);
            tokenMsg = tokenMsg + prefs2.getUserToken();
            Intrinsics.f(tokenMsg, "text");

            Intrinsics.c(apiService);

            PrefsStore prefs3 = settings;
            Intrinsics.c(prefs3);
            Call<ArrayList<ItemModel>> servicesCall = apiService.getServices("/api/services/zarinpal", prefs3.getUserToken());
            Intrinsics.c(servicesCall);

            servicesCall.j(new Callback<ArrayList<ItemModel>>() {
                @Override
                public final void onResponse(Call<ArrayList<ItemModel>> call, Response<ArrayList<ItemModel>> response) {
                    Intrinsics.f(call, "call");
                    Intrinsics.f(response, "response");

                    if (!response.a()) {
                        return;
                    }

                    Object body = response.b;
                    if (body == null) {
                        return;
                    }

                    PrefsStore p1 = settings;
                    Intrinsics.c(p1);
                    // The load time is saved only after a usable body arrives, so a failed request
                    // is retried on the next onStart. The value is the time taken before the
                    // request, not the reply time.
                    p1.setListLoadedTime(now);

                    String current = MyApplication.trackingCode;
                    ArrayList<ItemModel> filtered = new ArrayList<>();

                    // Keep only services whose minimum order fits the allowed price
                    for (ItemModel item : (ArrayList<ItemModel>) body) {
                        String minStr = item.getMin();
                        Intrinsics.c(minStr);
                        // min and the stored max price must be decimal integer strings, or
                        // Integer.parseInt throws inside this callback.
                        int minVal = Integer.parseInt(minStr);

                        Double rate = item.getRate();
                        Intrinsics.c(rate);
                        int rateVal = (int) rate.doubleValue();

                        // Price of the smallest order is min times the rate cut to an int.
                        // Example: min "100" and rate 12.9 give 100 * 12 = 1200, kept when the
                        // stored max price is "1200" or more.
                        int totalPrice = minVal * rateVal;

                        PrefsStore p2 = settings;
                        Intrinsics.c(p2);
                        String maxPrStr = p2.getMaxPr();
                        Intrinsics.c(maxPrStr);
                        int maxPrice = Integer.parseInt(maxPrStr);

                        if (totalPrice <= maxPrice) {
                            filtered.add(item);
                        }
                    }

                    PrefsStore p3 = settings;
                    Intrinsics.c(p3);
                    // The filtered list replaces the stored one and is empty when no service fits.
                    p3.saveServiceList(filtered);
                }

                @Override
                public final void onFailure(Call<ArrayList<ItemModel>> call, Throwable t) {
                    Intrinsics.f(call, "call");
                }
            });
        }

        if (AppScopeHolder.scope == null) {
            AppScopeHolder.scope = x_2.h(a0.i_2.e("https://service.example"));
        }

        Retrofit scope2 = AppScopeHolder.scope;
        ApiService apiService2 = scope2 != null ? scope2.b(ApiService.class) : null;

        String current = MyApplication.trackingCode;
        String tokenMsg = "token: ";
        PrefsStore p4 = settings;
        Intrinsics.c(p4);
        tokenMsg = tokenMsg + p4.getUserToken();
        Intrinsics.f(tokenMsg, "text");

        Intrinsics.c(apiService2);

        PrefsStore prefs4 = settings;
        Intrinsics.c(prefs4);
        String token = prefs4.getUserToken();

        // The profile is checked on every onStart, whether or not the service list was refreshed.
        apiService2.getProfile("/api/user/profile", token).j(new Callback<JsonObject>() {
            @Override
            public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.f(call, "call");
                Intrinsics.f(response, "response");

                boolean success = response.a();

                // A profile request the server rejects ends the session: token cleared, logged-in
                // flag off, back to SplashActivity, and this activity finished.
                if (!success) {
                    PrefsStore p5 = settings;
                    Intrinsics.c(p5);
                    p5.setUserToken("");

                    PrefsStore p6 = settings;
                    Intrinsics.c(p6);
                    p6.setLoggedIn(false);

                    Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                    startActivity(intent);

                    Activity act = mainActivity;
                    Intrinsics.c(act);
                    act.finish();
                    return;
                }

                Object body = response.b;
                // An accepted reply with no body is handled the same way as a rejected one.
                if (body == null) {
                    PrefsStore p5 = settings;
                    Intrinsics.c(p5);
                    p5.setUserToken("");

                    PrefsStore p6 = settings;
                    Intrinsics.c(p6);
                    p6.setLoggedIn(false);

                    Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                    startActivity(intent);

                    Activity act = mainActivity;
                    Intrinsics.c(act);
                    act.finish();
                    return;
                }

                JsonObject responseObj = (JsonObject) body;
                JsonObject dataObj = responseObj.i("data").f();

                PrefsStore p7 = settings;
                Intrinsics.c(p7);

                String mobile = dataObj.i("mobile").g();
                Intrinsics.e(mobile, "getAsString(...)");

                SharedPreferences.Editor editor = p7.editor;
                editor.putString("mobile_number", mobile);
                // commit writes synchronously on the calling thread.
                editor.commit();
            }

            @Override
            public final void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.f(call, "call");
                Intrinsics.f(t, "t");

                String current = MyApplication.trackingCode;
                String msg = "response2: " + t;
                MyApplication.AppUtils.log(msg);
            }
        });
    }

    // Navigate up, rebuilding the task stack when the activity was opened from a deep link
    @Override
    public final boolean z() {
        NavController nav = navController;
        if (nav == null) {
            Intrinsics.j("navController");
            throw null;
        }

        int destinationCount = nav.i();
        boolean finished = false;
        int handled;

        // With a single destination on the back stack, up means leaving this activity, so a new
        // task stack is built.
        if (destinationCount == 1) {
            Activity oldAct = nav.b;
            Intent oldIntent;
            BaseBundle extras;
            if (oldAct != null && (oldIntent = oldAct.getIntent()) != null) {
                extras = oldIntent.getExtras();
            } else {
                extras = null;
            }

            // No deep link ids in the launch extras: climb the parents to find where up should go.
            if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
                NavDestination destination = nav.h();
                Intrinsics.c(destination);
                int destId;
                NavGraph parent;
                // Climbs while the parent's value matches the child id. Running out of parents
                // leaves the decision to super.z().
                do {
                    destId = destination.t;
                    parent = destination.n_2;
                    destination = parent;
                    if (destination == null) {
                        int none = 0;
                        return none != 0 || super.z() ? true : finished;
                    }
                } while (parent.x == destId);

                Bundle deepLinkExtras = new Bundle();
                // The launch intent and any arguments it matches in the graph are passed on, so
                // the rebuilt stack sees the same link data.
                if (oldAct != null && oldAct.getIntent() != null && oldAct.getIntent().getData() != null) {
                    deepLinkExtras.putParcelable("android-support-nav:controller:deepLinkIntent", oldAct.getIntent());
                    NavGraph graph = nav.c_4;
                    Intrinsics.c(graph);
                    Intent intent = oldAct.getIntent();
                    Intrinsics.e(intent, "activity!!.intent");
                    NavDestination.b_2 match = graph.l(new NavDeepLinkRequest(intent));
                    if ((match != null ? match.n : null) != null) {
                        deepLinkExtras.putAll(match.m.g(match.n));
                    }
                }

                NavDeepLinkBuilder linkBuilder = new NavDeepLinkBuilder(nav);
                int parentId = destination.t;
                ArrayList pending = linkBuilder.d;
                pending.clear();
                pending.add(new NavDeepLinkBuilder.a_2(parentId, null));
                if (linkBuilder.c != null) {
                    linkBuilder.c();
                }
                linkBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);
                linkBuilder.a().f();
                if (oldAct != null) {
                    // The old activity is finished only after the new task has been started.
                    oldAct.finish();
                }
                handled = 1;
                return handled != 0 || super.z() ? true : finished;
            }

            if (nav.f) {
                Intrinsics.c(oldAct);
                Intent intent = oldAct.getIntent();
                Bundle args = intent.getExtras();
                Intrinsics.c(args);

                int[] gid = args.getIntArray("android-support-nav:controller:deepLinkIds");
                Intrinsics.c(gid);
                int idCount = gid.length;
                ArrayList destIds = new ArrayList<>(idCount);
                for (int id : gid) {
                    destIds.add(Integer.valueOf(id));
                }

                ArrayList navDepth = args.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                if (destIds.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                // One id is taken out of the list, and one entry out of the argument list when
                // present. The remaining ids rebuild the stack.
                int destId = ((Number) destIds.remove(z5.a_2.m(destIds))).intValue();
                if (navDepth != null) {
                    if (navDepth.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    Bundle backStackEntry = (Bundle) navDepth.remove(z5.a_2.m(navDepth));
                }

                if (!destIds.isEmpty()) {
                    NavDestination destination = NavController.f(nav.j(), destId);
                    if (destination instanceof NavGraph) {
                        int graphCompanion = NavGraph.A;
                        destId = NavGraph.a_2.a((NavGraph) destination).t;
                    }

                    NavDestination current = nav.h();
                    // The stack is rebuilt only when the removed id, or the id derived from it
                    // when it is a graph, equals the current destination.
                    if ((current != null && destId == current.t ? 1 : 0) != 0) {
                        NavDeepLinkBuilder linkBuilder = new NavDeepLinkBuilder(nav);
                        Bundle linkExtras = h0.d.a(new Pair<>("android-support-nav:controller:deepLinkIntent", intent));
                        Bundle args2 = args.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (args2 != null) {
                            linkExtras.putAll(args2);
                        }

                        linkBuilder.b.putExtra("android-support-nav:controller:deepLinkExtras", linkExtras);
                        int index = 0;
                        for (Object idValue : destIds) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                z5.a_2.v();
                                throw null;
                            }
                            int id = ((Number) idValue).intValue();
                            // Argument entries are read by the same index as the ids, so both
                            // lists are expected to line up.
                            Bundle backStackEntry1 = navDepth != null ? (Bundle) navDepth.get(index) : null;
                            linkBuilder.d.add(new NavDeepLinkBuilder.a_2(id, backStackEntry1));
                            if (linkBuilder.c != null) {
                                linkBuilder.c();
                            }
                            index = nextIndex;
                        }

                        linkBuilder.a().f();
                        oldAct.finish();
                        handled = 1;
                        return handled != 0 || super.z() ? true : finished;
                    }
                }
            }
        } else if (!nav.g.isEmpty()) {
            NavDestination destination = nav.h();
            Intrinsics.c(destination);
            if (nav.o(destination.t, true, false) && nav.c()) {
                handled = 1;
                return handled != 0 || super.z() ? true : finished;
            }
        }

        // Not handled here, so super.z() decides.
        handled = 0;
        return handled != 0 || super.z() ? true : finished;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Intrinsics.f(newBase, "newBase");
        y7.f_2.c.getClass();
        // The base context is wrapped before super so the activity is built on the wrapped
        // context.
        super.attachBaseContext(y7.f_2.a_2.a(newBase));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        PaymentHelper helper = this.paymentHandler;
        // With no payment helper the result is dropped here and super is not called.
        if (helper == null) {
            return;
        }

        // Results the helper does not take are passed on to super.
        if (!helper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            String current = MyApplication.trackingCode;
        }
    }

    @Override
    public final void onBackPressed() {
        // super runs first, then the exit check. The first press only shows a hint and sets
        // exitPending; a later press while it is still set finishes.
        super.onBackPressed();

        if (this.exitPending) {
            this.finish();
        } else {
            this.exitPending = true;

            String current = MyApplication.trackingCode;
            Context ctx = this.getApplicationContext();
            Intrinsics.e(ctx, "getApplicationContext(...)");
            String message = this.getText(R.string.txt_message_press_back_again).toString();
            MyApplication.AppUtils.showToast(ctx, message);

            // The no-argument Handler uses the current thread's looper, the main thread here. The
            // posted task runs after 2000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new androidx.activity.d(this, 9), 2000L);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        String current = MyApplication.trackingCode;
        // The payment helper is disposed with the activity and the field cleared.
        PaymentHelper helper = this.paymentHandler;
        if (helper != null) {
            helper.dispose();
            this.paymentHandler = null;
        }
    }
}
