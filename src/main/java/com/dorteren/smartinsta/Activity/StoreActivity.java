package com.dorteren.smartinsta.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorteren.smartinsta.Model.Data_StoreModel;
import com.dorteren.smartinsta.Model.StoreModel;
import com.dorteren.smartinsta.MyApplication;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.adapter.StoreAdapter;
import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import app.databinding.ActivityStoreBinding;
import app.dialog.LoadingDialog;
import app.listeners.ActionClickListener;
import app.listeners.PlanClickListener;
import app.listeners.ProfileClickListener;
import app.listeners.StoreVerificationListener;
import app.listeners.StoreDataCallback;
import app.listeners.StorePurchaseListener;
import app.listeners.StoreScrollListener;
import billing.PaymentHelper;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import payment.DeepLinkHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The credit plans as a screen of its own (opened from the low-credit dialog and the profile). A
 * plan is paid through the gateway, whose return (return:// + payment_key) comes back here, or
 * through the store's in-app billing.
 */
public final class StoreActivity extends AppCompatActivity {
    public static final String ITEMS_PATH = "/api/items";

    public ActivityStoreBinding binding;
    public StoreAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ApiService apiService;
    public PrefsStore prefs;
    public LoadingDialog loadingDialog;
    /**
     * The gateway of the last tapped plan.
     */
    public String selectedGateway = "";
    /**
     * Empty until the server returns a tracking code in startTransaction.
     */
    public String trackingCode = "";
    /**
     * The last page that the server reports; currentPage is the page last requested.
     */
    public int totalPages;
    public int currentPage = 1;
    public boolean isLastPage;
    public boolean isLoading;

    public PaymentHelper paymentHelper;
    /**
     * Passed to PaymentHelper as its publicKey.
     */
    public final String apiKey = "";
    public String sku = "";
    public final int requestCode = 1001;
    public final PaymentHelper.PurchaseListener purchaseListener = new StorePurchaseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();
        prefs = new PrefsStore(getApplicationContext());
        loadingDialog = new LoadingDialog(this);
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addOnScrollListener(new StoreScrollListener(this, layoutManager));
        binding.tvAgain.setOnClickListener(new ActionClickListener(this, 2));
        binding.tvSupport.setOnClickListener(new ProfileClickListener(this, 3));
        loadItems();
        // A launch from the gateway's return link is handled here; a return while the screen is
        // already open arrives in onNewIntent.
        handlePaymentReturn(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls then return the return link, not the launch intent.
        setIntent(intent);
        handlePaymentReturn(intent);
    }

    /**
     * The gateway's return: a verified payment goes on to openCheckPayment (StoreVerificationListener).
     */
    public final void handlePaymentReturn(Intent intent) {
        // Only an intent that carries a data URI is taken as a gateway return; a plain launch is
        // ignored.
        if (intent != null && intent.getData() != null) {
            DeepLinkHandler.getInstance(getApplicationContext()).handle(intent.getData(), new StoreVerificationListener(this));
        }
    }

    /**
     * Loads the plans from the first page into a new adapter.
     */
    public final void loadItems() {
        binding.loadingView.start();
        binding.tvError.setVisibility(View.GONE);
        binding.tvAgain.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // Paging is reset and the adapter replaced, so a retry after an error starts again from
        // page 1.
        currentPage = 1;
        isLastPage = false;
        isLoading = false;
        adapter = new StoreAdapter(this, new PlanClickListener(this));
        binding.recyclerView.setAdapter(adapter);
        if (ApiClient.retrofit == null) {
            // The client is shared; whichever screen builds it first sets the base URL.
            ApiClient.retrofit = ApiClient.build("https://api.shop.example");
        }
        apiService = ApiClient.retrofit.create(ApiService.class);
        apiService.getItems(ITEMS_PATH, prefs.getUserToken(), currentPage).enqueue(new StoreDataCallback(this));
    }

    /**
     * The next page (StoreScrollListener has advanced currentPage): the loading footer gives way to
     * the page's plans, and a new footer follows while pages remain.
     */
    public final void loadNextPage() {
        apiService.getItems(ITEMS_PATH, prefs.getUserToken(), currentPage).enqueue(new Callback<Data_StoreModel>() {
            @Override
            public void onResponse(Call<Data_StoreModel> call, Response<Data_StoreModel> response) {
                Data_StoreModel body = response.body();
                // A failed answer or an empty page leaves the list, its footer and isLoading
                // unchanged.
                if (!response.isSuccessful() || body == null || body.getData() == null || body.getData().size() <= 0) {
                    return;
                }
                adapter.loading = false;
                ArrayList<StoreModel> items = adapter.items;
                // The loading footer is the last item and must go before the new plans are added,
                // or they would land after it. With 10 plans and the footer, size is 11 and the
                // footer is at index 10.
                int footer = items.size() - 1;
                items.remove(footer);
                adapter.notifyItemRemoved(footer);
                isLoading = false;
                adapter.addItems(body.getData());
                // With totalPages 3, pages 1 and 2 get a new footer, and page 3 sets isLastPage.
                if (currentPage != totalPages) {
                    adapter.loading = true;
                    items.add(new StoreModel());
                    adapter.notifyItemInserted(items.size() - 1);
                } else {
                    isLastPage = true;
                }
            }

            @Override
            public void onFailure(Call<Data_StoreModel> call, Throwable t) {
                // A failure is only logged; the footer stays in place.
                t.printStackTrace();
            }
        });
    }

    public final void showError() {
        binding.loadingView.stop();
        binding.layoutEmpty.setVisibility(View.GONE);
        binding.tvError.setVisibility(View.VISIBLE);
        binding.tvAgain.setVisibility(View.VISIBLE);
    }

    /**
     * What MainActivity.storeTransaction does, for this screen: the server records a pending
     * transaction for the plan and gateway, and with its tracking code the payment goes on, the
     * gateway's page (intent) or the store's in-app billing for bazar and myket.
     */
    public final void startTransaction(int item, String gateway, Intent intent) {
        loadingDialog.show();
        // The callback reads this field rather than the argument, so it must be set before the
        // request is sent.
        selectedGateway = gateway;
        if (ApiClient.retrofit == null) {
            ApiClient.retrofit = ApiClient.build("https://api.shop.example");
        }
        ApiService api = ApiClient.retrofit.create(ApiService.class);
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("gateway", gateway);
        requestBody.addProperty("item", item);
        api.postTransaction("/api/transaction/store", requestBody, prefs.getUserToken()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss();
                // On failure only the dialog closes, and the user stays on the plans.
                if (!response.isSuccessful() || response.body() == null) {
                    MyApplication.AppUtils.logResponseError(response);
                    return;
                }
                trackingCode = response.body().get("data").getAsJsonObject().get("tracking_code").getAsString();
                MyApplication.AppUtils.log("trackingCode: " + trackingCode);
                // openCheckPayment reads this shared copy of the tracking code, not the field.
                MyApplication.trackingCode = trackingCode;
                // Every gateway except bazar and myket opens the intent passed in, which is the
                // gateway's page.
                if (!selectedGateway.equals("bazar") && !selectedGateway.equals("myket")) {
                    startActivity(intent);
                    return;
                }
                // The dialog shows again while in-app billing is being set up.
                loadingDialog.show();
                // An earlier helper is disposed before it is replaced.
                if (paymentHelper != null) {
                    paymentHelper.dispose();
                    paymentHelper = null;
                }
                paymentHelper = new PaymentHelper(StoreActivity.this, apiKey);
                // StorePurchaseListener hears the setup result here.
                paymentHelper.startSetup(new StorePurchaseListener(StoreActivity.this));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Opens CheckPaymentActivity with the payment's token and the transaction's tracking code.
     */
    public final void openCheckPayment(String token) {
        MyApplication.checkingPayment = true;
        Intent intent = new Intent(getApplicationContext(), CheckPaymentActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("tracking_code", MyApplication.trackingCode);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the helper doesn't claim, and all results when there is no helper, go to the
        // default handling.
        if (paymentHelper == null || !paymentHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is disposed with the screen, and the reference is cleared.
        if (paymentHelper != null) {
            paymentHelper.dispose();
            paymentHelper = null;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
