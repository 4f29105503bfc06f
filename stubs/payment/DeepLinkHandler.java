// Stands in for the payment gateway's SDK, which no registry serves. It talks over HTTP to
// the gateway's web side of the backend replacement (stubs/backend) at system property backend.url.
package payment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * startPayment(): POST {base}/gateway/request on a background thread, then, on the main looper,
 * onPaymentResult(100, ACTION_VIEW {base}/gateway/pay/{authority}) or (another status, null).
 * handle(): reads {@code Authority} from the return URI (return://key?Authority=..&Status=..), asks
 * GET {base}/gateway/verify/{authority} and answers onVerified(paid, request) on the main looper.
 */
public final class DeepLinkHandler {

    private static DeepLinkHandler instance;
    private final Map<String, PaymentRequest> requests = new ConcurrentHashMap<>();

    private DeepLinkHandler() { }

    public static synchronized DeepLinkHandler getInstance(Context context) {
        if (instance == null) instance = new DeepLinkHandler();
        return instance;
    }

    static String base() {
        String b = System.getProperty("backend.url", "https://gateway.example");
        return b.endsWith("/") ? b.substring(0, b.length() - 1) : b;
    }

    public void startPayment(PaymentRequest request, PaymentResultListener listener) {
        new Thread(() -> {
            int status = -1;
            Intent intent = null;
            try {
                JsonObject body = new JsonObject();
                body.addProperty("merchant_id", request.merchantId);
                body.addProperty("amount", request.amount);
                body.addProperty("description", request.description);
                body.addProperty("callback_url", request.callbackUrl);
                body.addProperty("mobile", request.mobile);
                JsonObject answer = call("POST", base() + "/gateway/request", body);
                status = answer.get("status").getAsInt();
                if (status == 100) {
                    request.authority = answer.get("authority").getAsString();
                    requests.put(request.authority, request);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(base() + "/gateway/pay/" + request.authority));
                }
            } catch (Exception e) {
                status = -1;
            }
            int s = status;
            Intent i = intent;
            onMain(() -> listener.onPaymentResult(s, i));
        }, "payment-request").start();
    }

    public void handle(Uri uri, VerificationListener listener) {
        String authority = uri == null ? null : uri.getQueryParameter("Authority");
        PaymentRequest request = authority == null ? null : requests.get(authority);
        if (request == null) {
            request = new PaymentRequest();
            request.authority = authority;
        }
        PaymentRequest r = request;
        new Thread(() -> {
            boolean paid = false;
            try {
                if (authority != null) paid = call("GET", base() + "/gateway/verify/" + Uri.encode(authority), null).get("paid").getAsBoolean();
            } catch (Exception e) {
                paid = false;
            }
            boolean p = paid;
            onMain(() -> listener.onVerified(p, r));
        }, "payment-verify").start();
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static JsonObject call(String method, String url, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        }
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        try (InputStream s = in) {
            return JsonParser.parseString(new String(s.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }
}
