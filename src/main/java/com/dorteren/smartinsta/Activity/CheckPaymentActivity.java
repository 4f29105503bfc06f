package com.dorteren.smartinsta.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.mediakha.R;
import com.dorteren.smartinsta.MyApplication;
import com.github.loadingview.LoadingView;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import app.listeners.ActionClickListener;
import app.listeners.ClickListener;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server whether the payment (extras token: the gateway's authority or the store's
 * purchase token, and tracking_code: the transaction) went through, and shows its answer. The
 * server turns the transaction done and raises the credit only when the gateway has it paid.
 */
public final class CheckPaymentActivity extends AppCompatActivity {
    public static final String CHECK_PATH = "/api/transaction/check";

    public String token;
    public String trackingCode;
    public PrefsStore prefs;
    public ImageView ivStatus;
    public TextView tvStatus;
    public TextView tvTrackingCode;
    public TextView tvCredit;
    public LoadingView loadingView;
    public Button btnRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_payment);
        getSupportActionBar().hide();
        prefs = new PrefsStore(getApplicationContext());
        // Either extra may be absent. null then goes into the request body, and the label below
        // shows "null".
        token = getIntent().getStringExtra("token");
        trackingCode = getIntent().getStringExtra("tracking_code");
        ivStatus = findViewById(R.id.iv_status);
        tvStatus = findViewById(R.id.tv_status);
        tvTrackingCode = findViewById(R.id.tv_tracking_code);
        tvCredit = findViewById(R.id.tv_credit);
        loadingView = findViewById(R.id.loading_view);
        btnRetry = findViewById(R.id.btn_retry);
        tvTrackingCode.setText(getString(R.string.tracking_code) + ": " + trackingCode);
        btnRetry.setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.btn_close).setOnClickListener(new ClickListener(this, 0));
        refreshPayment();
    }

    /**
     * Each check first puts the screen back to pending with retry hidden, so a retry starts from
     * the same state as the first check.
     */
    public final void refreshPayment() {
        loadingView.start();
        btnRetry.setVisibility(View.GONE);
        ivStatus.setImageResource(R.drawable.ic_back_pay_pending);
        tvStatus.setText(R.string.check_payment_checking);
        // The client is shared and built only once. Whichever screen builds it first sets the base
        // URL for every screen.
        if (ApiClient.retrofit == null) {
            ApiClient.retrofit = ApiClient.build("https://api.shop.example");
        }
        ApiService api = ApiClient.retrofit.create(ApiService.class);
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("token", token);
        requestBody.addProperty("tracking_code", trackingCode);
        api.postWithToken(CHECK_PATH, requestBody, prefs.getUserToken()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingView.stop();
                // A non-2xx answer and an empty body both count as failed, and retry is offered.
                if (!response.isSuccessful() || response.body() == null) {
                    MyApplication.AppUtils.logResponseError(response);
                    showFailed();
                    return;
                }
                // The body must hold data.status and data.credit_amount. The Gson accessors throw
                // if either is absent.
                JsonObject data = response.body().get("data").getAsJsonObject();
                String status = data.get("status").getAsString();
                // The credit as the server has it now; the store tab and the profile show it.
                String credit = data.get("credit_amount").getAsString();
                // Stored before the status is checked, so the shared credit updates on DONE,
                // FAILED and pending answers alike.
                MyApplication.creditAmount = credit;
                if (status.equals("DONE")) {
                    ivStatus.setImageResource(R.drawable.ic_back_pay_success);
                    tvStatus.setText(R.string.check_payment_success);
                    // Locale.US fixes the grouping comma. A credit of "1500000" shows as
                    // 1,500,000; the pattern has no decimals, so "2500.6" shows as 2,501.
                    NumberFormat formatter = NumberFormat.getInstance(Locale.US);
                    ((DecimalFormat) formatter).applyPattern("#,###");
                    tvCredit.setText(getString(R.string.your_credit) + ": " + formatter.format(Double.parseDouble(credit)) + " " + getString(R.string.toman));
                    tvCredit.setVisibility(View.VISIBLE);
                } else if (status.equals("FAILED")) {
                    showFailed();
                } else {
                    ivStatus.setImageResource(R.drawable.ic_back_pay_pending);
                    tvStatus.setText(R.string.pending2);
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
                loadingView.stop();
                showFailed();
            }
        });
    }

    public final void showFailed() {
        ivStatus.setImageResource(R.drawable.ic_back_pay_failed);
        tvStatus.setText(R.string.pay_fail);
        btnRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context before anything is inflated, so its interceptors apply
        // to this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
