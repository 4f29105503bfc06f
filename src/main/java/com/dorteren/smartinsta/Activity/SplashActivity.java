package com.dorteren.smartinsta.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Model.StartModel;
import com.dorteren.smartinsta.MyApplication;
import com.github.loadingview.LoadingView;

import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import app.listeners.ButtonClickHandler;
import app.listeners.ClickDispatcher;
import app.listeners.ClickListener;
import app.listeners.MultiClickListener;
import app.listeners.SplashLinkClickListener;
import app.listeners.SplashStoreClickListener;
import app.login.PhoneEntryFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: reads the app's settings, stores them for the other screens, offers an update when
 * the settings name a newer version, then opens the main screen or the login screen.
 */
public final class SplashActivity extends AppCompatActivity {
    /**
     * Starts as this app's package. saveSettings replaces it with the settings' package name only
     * when that name is non-empty.
     */
    public String appPackageName = "";
    public String updateUrl = "";
    public PrefsStore prefs;
    public LoadingView loadingView;
    public View errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appPackageName = getPackageName();
        prefs = new PrefsStore(getApplicationContext());
        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.ll_error);
        // Retry runs the whole settings load again, from the spinner onward.
        findViewById(R.id.tv_again).setOnClickListener(v -> loadSettings());
        loadSettings();
    }

    public void loadSettings() {
        errorView.setVisibility(View.GONE);
        loadingView.start();
        if (ApiClient.retrofit == null) {
            ApiClient.retrofit = ApiClient.build("https://service.example");
        }
        ApiService api = ApiClient.retrofit.create(ApiService.class);
        api.getSettings("/api/settings").enqueue(new Callback<StartModel>() {
            @Override
            public void onResponse(Call<StartModel> call, Response<StartModel> response) {
                loadingView.stop();
                StartModel body = response.body();
                // A body without data is treated like an HTTP error: the error view with retry
                // shows.
                if (!response.isSuccessful() || body == null || body.getData() == null) {
                    MyApplication.AppUtils.logResponseError(response);
                    errorView.setVisibility(View.VISIBLE);
                    return;
                }
                // Saved before the version check, so updateUrl and appPackageName are set by the
                // time the dialog's buttons are built.
                saveSettings(body.getData());
                checkVersion(body.getData());
            }

            @Override
            public void onFailure(Call<StartModel> call, Throwable t) {
                MyApplication.AppUtils.log("response2: " + t);
                loadingView.stop();
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void saveSettings(StartModel.Data data) {
        SharedPreferences.Editor editor = prefs.editor;
        editor.putString("max_pr", data.getMaxPriceShow());
        editor.putString("zmer", data.getZarinpalMerchant());
        // A null status is stored as false, and a null gift amount as 0.
        editor.putBoolean("is_i_user", Boolean.TRUE.equals(data.getStatus()));
        editor.putInt("gift_amount", data.getGiftCreditAmount() == null ? 0 : data.getGiftCreditAmount());
        editor.putString("telegramchannel", data.getTelegramChannel());
        editor.putString("instagrampage", data.getInstagramPage());
        editor.putString("share_link", data.getDownloadLink());
        editor.putString("support_link", data.getSupportLink());
        editor.putString("support_whatsapp", data.getSupportWhatsapp());
        editor.putString("support_telegram", data.getSupportTelegram());
        // commit writes synchronously, so the settings are on disk before the next screen reads
        // them.
        editor.commit();
        if (data.getPackageName() != null && !data.getPackageName().isEmpty()) {
            appPackageName = data.getPackageName();
        }
        // A null download link becomes "", and the download button hides on an empty link.
        updateUrl = data.getDownloadLink() == null ? "" : data.getDownloadLink();
    }

    @SuppressWarnings("deprecation")
    private void checkVersion(StartModel.Data data) {
        int version;
        try {
            // If the package can't be found the version is 0, so any positive version in the
            // settings counts as newer.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            version = 0;
        }
        // Installed 12, latest valid 14, latest 15: required, and no "later" button. Latest valid
        // 10, latest 15: optional, "later" shown. Both at or below 12, or null: proceed at once.
        boolean required = data.getLatestValidVersion() != null && data.getLatestValidVersion() > version;
        boolean newer = data.getLatestVersion() != null && data.getLatestVersion() > version;
        if (!required && !newer) {
            proceed();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_update);
        // Back presses and outside taps don't dismiss this dialog.
        dialog.setCancelable(false);
        // Store buttons show only when their flag is true, and null counts as false. The market
        // button always shows.
        showButton(dialog, R.id.tv_download, !updateUrl.isEmpty(), new SplashLinkClickListener(this, 0));
        showButton(dialog, R.id.tv_market, true, new SplashLinkClickListener(this, 1));
        showButton(dialog, R.id.tv_bazaar, Boolean.TRUE.equals(data.getCafeBazaar()), new ClickDispatcher(this, 2));
        showButton(dialog, R.id.tv_myket, Boolean.TRUE.equals(data.getMyket()), new ClickListener(this, 4));
        showButton(dialog, R.id.tv_google_play, Boolean.TRUE.equals(data.getGooglePlay()), new MultiClickListener(this, 2));
        showButton(dialog, R.id.tv_galaxy, Boolean.TRUE.equals(data.getGalaxyStore()), new SplashStoreClickListener(this, 1));
        // "Later" is offered only when the update is not required.
        showButton(dialog, R.id.tv_later, !required, new ButtonClickHandler(dialog, 1, this));
        dialog.show();
    }

    private static void showButton(Dialog dialog, int id, boolean shown, View.OnClickListener listener) {
        View button = dialog.findViewById(id);
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }

    /** Logged in: the main screen; otherwise the login screen, hosted here. */
    public void proceed() {
        // Going to the main screen needs both the is_login flag and a non-empty token.
        if (prefs.prefs.getBoolean("is_login", false) && !prefs.getUserToken().isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // The login flow is hosted in this activity's container. The splash isn't finished here.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new PhoneEntryFragment()).commit();
    }
}
