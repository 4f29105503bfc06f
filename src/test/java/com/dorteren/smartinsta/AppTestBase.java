package com.dorteren.smartinsta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Starts the backend replacement on 127.0.0.1 for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through port().
        server = BackendServer.start(0);
        // Each test gets a new port, so a client built for an earlier test is dropped.
        System.setProperty("backend.url", "http://127.0.0.1:" + server.port() + "/");
        ApiClient.retrofit = null;
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    public static void idleUntil(BooleanSupplier condition) {
        // The wait is capped at 10 s. Each pass drains the main looper, then sleeps 10 ms so
        // answers from the server thread can arrive.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs work posted by the final answer. The condition is then checked again,
        // so a success that comes late still passes.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for the app");
        }
    }

    /** Runs the main looper until the app's client has no call in flight and their answers are handled. */
    protected static void idleUntilAnswered() {
        // This needs ApiClient.retrofit already built on an OkHttpClient. Queued calls count as in
        // flight, as well as running ones.
        Dispatcher calls = ((OkHttpClient) ApiClient.retrofit.callFactory()).dispatcher();
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    /** Signs a new user up on the backend replacement through the app's API; returns the token. */
    protected String signUp(String mobile, String password) throws Exception {
        return signUp(mobile, password, "");
    }

    /** The same, entering another user's invite code as the set-password screen does. */
    protected String signUp(String mobile, String password, String inviteCode) throws Exception {
        ApiService api = ApiClient.build("https://service.example").create(ApiService.class);
        JsonObject send = new JsonObject();
        send.addProperty("mobile", mobile);
        send.addProperty("signature", "");
        send.addProperty("send_otp_for_old_user", false);
        api.post("/api/send-otp", send).execute();
        JsonObject otp = new JsonObject();
        // The OTP is read from the server by mobile, so send-otp must have run first.
        otp.addProperty("otp", server.lastOtp(mobile));
        otp.addProperty("device_name", "test");
        // A refused login leaves body() null, and this line throws NullPointerException.
        String token = api.post("/api/login-by-otp", otp).execute().body()
                .getAsJsonObject("data").get("token").getAsString();
        JsonObject set = new JsonObject();
        set.addProperty("password", password);
        set.addProperty("password_confirmation", password);
        set.addProperty("device_name", "test");
        set.addProperty("invite_by_code", inviteCode);
        // Any status other than 200 fails the test at once.
        if (api.putWithToken("/api/set-password", set, "Bearer " + token).execute().code() != 200) {
            throw new AssertionError("set-password refused for " + mobile);
        }
        // The token is returned without the Bearer prefix, and callers add it.
        return token;
    }

    /** Stores a session as the login screens do, and the price limit the launcher stores. */
    protected void storeSession(String token) {
        PrefsStore prefs = new PrefsStore(context);
        prefs.editor.putString("max_pr", "1000000");
        // It is stored with the Bearer prefix, the form the API calls send.
        prefs.setUserToken("Bearer " + token);
        prefs.setLoggedIn(true);
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // on return.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The texts of the visible TextViews under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with its whole subtree. Empty texts are
        // skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
