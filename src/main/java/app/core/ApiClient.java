package app.core;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /**
     * The Retrofit client that every screen shares; null until the first call builds it.
     */
    public static Retrofit retrofit;

    /**
     * Builds the client for the given base URL. The setting "backend.url" (a system property), when
     * set, points every call at that server instead.
     */
    public static Retrofit build(String baseUrl) {
        // Callbacks are posted to the main looper, so enqueue callbacks can touch views directly.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit requires the base URL to end with "/", whether it comes from the property or
        // the argument.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
