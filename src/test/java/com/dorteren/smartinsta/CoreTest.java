/*
 * Exercises three shared pieces against the local server: the Retrofit instance in
 * ApiClient.retrofit, GoogleSignInCommon's sign-out, and PrefsStore's saved service list.
 */
package com.dorteren.smartinsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorteren.smartinsta.Model.ItemModel;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import app.signin.GoogleSignInCommon;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The one client, the API interface and the preferences store (issue 3). */
public class CoreTest extends AppTestBase {

    @Test
    public void loggedOutProfileCallGoesThroughTheOneClient() {
        // AppTestBase clears this static field before each test, so the test sets it itself to go
        // through the shared client.
        ApiClient.retrofit = ApiClient.build("https://service.example");
        AtomicReference<Response<JsonObject>> answer = new AtomicReference<>();
        // An empty token header is expected to get a 401 answer rather than a failure.
        ApiClient.retrofit.create(ApiService.class).getProfile("/api/user/profile", "")
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        answer.set(response);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        throw new AssertionError(t);
                    }
                });
        // The call runs on OkHttp's threads, so the test polls until the callback has stored the
        // answer.
        idleUntil(() -> answer.get() != null);
        assertFalse(answer.get().isSuccessful());
        assertEquals(401, answer.get().code());
    }

    @Test
    public void signOutClearsTheStoredSignIn() {
        android.content.SharedPreferences stored = context.getSharedPreferences("com.google.android.gms.signin", 0);
        // commit writes synchronously, so the entry exists before signOut runs.
        stored.edit().putString("account", "{}").commit();
        GoogleSignInCommon.signOut(context);
        // Runs any work signOut posted to the main thread before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored.getAll().isEmpty());
    }

    @Test
    public void serviceListRoundTripsThroughPreferences() {
        PrefsStore prefs = new PrefsStore(context);
        // Before any save the list is null, not empty.
        assertNull(prefs.getServiceList());
        ArrayList<ItemModel> list = new ArrayList<>();
        list.add(new ItemModel());
        prefs.saveServiceList(list);
        assertEquals(1, prefs.getServiceList().size());
    }
}
