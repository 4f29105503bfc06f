// Stand-in replacement for the app's own backend server (and its payment gateway's web side), which
// can't be had: a small working server on the JDK's HttpServer, with its state in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's server, replaced. Listens on 127.0.0.1. Every answer is JSON (the pay page: HTML).
 * Seed data (settings, service catalog, store items): file stubs/backend/seed.json relative to the
 * working directory, or the file named by system property {@code backend.seed}, else the class path
 * resource backend/seed.json.
 *
 * <p>Auth: {@code Authorization: Bearer <token>}. Calls marked (auth) answer 401 {"message"} when the
 * token is missing or wrong; catalog calls answer 401 only when a token is sent and is wrong.
 * Errors are {"message": "..."}: 422 bad input, 404 unknown, 400 credit too low for an order.
 * Paged lists (10 a page, query {@code page}): {"data": [...], "meta": {current_page, last_page,
 * per_page, total, from, to, path, links}, "links": {first, last, prev, next}}.
 *
 * <pre>
 * Paths from the app's code:
 *  POST /api/send-otp          {mobile, signature, send_otp_for_old_user} -> {"data":{"type":"is_new"|"is_old"}};
 *                              a code is sent (printed on the console) unless the user has a password
 *                              and send_otp_for_old_user is false.
 *  POST /api/resend-otp        {mobile, signature} -> {"data":{"type"}} (sends a new code)
 *  POST /api/login-by-otp      {otp, device_name} -> {"data":{"token","type":"is_new"|"is_old"}}; wrong code 422
 *  POST /api/login-by-password {mobile, password, device_name} -> {"data":{"token"}}; wrong 422
 *  PUT  /api/set-password      (auth) {password, password_confirmation, device_name, invite_by_code}
 *                              -> {"data": profile}; an invite code (another user's code) gives that user
 *                              the settings' gift_credit_amount and puts this user in his referral list;
 *                              an unknown invite code is 422.
 *  POST /api/user/profile/update (auth) {name?, family?, password?, password_confirmation?} -> {"data": profile}
 *  GET  /api/user/profile      (auth) -> {"data":{name, family, code, mobile, credit_amount}}
 *  POST /api/logout            (auth) -> {"message"}; the token stops working
 *  GET  /api/services/{gateway} -> [ItemModel...] (id, name, category, description, min, max, type, rate)
 *  GET  /api/items?page=        -> paged StoreModel (id, name, amount, amount_has_to_pay, discount, bazar_code, miket_code)
 *  POST /api/order/store/{service id} (auth) {gateway, description, count, link}
 *                              -> {"data":{name, link, product_id, status, count, amount, tracking_code, remains,
 *                              panel_status, brand, created_at}}; amount = (int)(count * rate truncated to 3
 *                              decimals), as OrderActivity shows it; charged against credit; 400 when short.
 *  GET  /api/user/orders?page=  (auth) -> paged OrderModel, newest first
 *  GET  /api/user/transactions?page= (auth) -> paged {tracking_code, amount, status PENDING|DONE, payed_at, created_at}
 *  POST /api/transaction/store (auth) {gateway, item} -> {"data":{tracking_code, amount, status:"PENDING", ...}}
 * Paths whose caller is missing (new, plain):
 *  GET  /api/settings           -> {"data": settings} (StartModel; the object settings() returns)
 *  GET  /api/user/affiliates?page= (auth) -> paged AffiliateModel (user_name, user_family, mobile, gift_amount, created_at)
 *  POST /api/transaction/check  (auth) {token: gateway authority, tracking_code}
 *                              -> 200 {"data":{tracking_code, status, paid, amount, credit_amount}}.
 *                              When the gateway has that authority paid, for the transaction's amount and not
 *                              used by another transaction, a PENDING transaction turns DONE and the credit
 *                              rises by the store item's amount; otherwise it stays PENDING (paid false).
 *                              Unknown tracking code (or another user's): 404.
 * Payment gateway web side:
 *  POST /gateway/request        {merchant_id, amount, description, callback_url, mobile}
 *                              -> {"status":100,"authority":"A..."}; bad input 400 {"status":-9}
 *  GET  /gateway/pay/{authority} -> HTML page with a link back to callback_url?Authority=..&amp;Status=OK|NOK
 *  GET  /gateway/verify/{authority} -> {"authority","amount","paid"}; unpaid unless markPaid() (a Java call only).
 * </pre>
 */
public final class BackendServer {

    static final class User {
        String mobile, password, name, family, code, invitedBy, createdAt;
        int credit;
        final List<JsonObject> orders = new ArrayList<>(), affiliates = new ArrayList<>();
        final List<Txn> txns = new ArrayList<>();
    }

    static final class Txn {
        String trackingCode, mobile, gateway, status = "PENDING", createdAt, payedAt;
        JsonObject item;
        int amount;
    }

    static final class Payment {
        String authority, merchantId, description, callbackUrl, mobile, usedBy;
        int amount;
        boolean paid;
    }

    static final class Reply {
        final int code;
        final String body, type;
        Reply(int code, String body, String type) { this.code = code; this.body = body; this.type = type; }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();          // by mobile
    private final Map<String, String> tokens = new HashMap<>();       // token -> mobile
    private final Map<String, String> otps = new HashMap<>();         // pending code -> mobile
    private final Map<String, String> lastOtp = new HashMap<>(), lastSms = new HashMap<>();
    private final Map<String, Txn> txns = new HashMap<>();            // by tracking code
    private final Map<String, Payment> payments = new HashMap<>();    // by authority
    private final JsonObject settings;
    private final JsonArray services;
    private final List<JsonObject> items = new ArrayList<>();
    private int orderSeq = 10000;
    private HttpServer server;

    private BackendServer() throws IOException {
        JsonObject seed = readSeed();
        settings = seed.getAsJsonObject("settings");
        services = seed.getAsJsonArray("services");
        for (JsonElement e : seed.getAsJsonArray("items")) items.add(e.getAsJsonObject());
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws Exception {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on http://127.0.0.1:" + b.port() + "/");
        Thread.currentThread().join();
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    // ---- test-facing -------------------------------------------------------------------------

    /** The live settings answered by GET /api/settings; a test may change them (e.g. latest_version). */
    public synchronized JsonObject settings() { return settings; }

    /** The last one-time code sent to this mobile (as printed on the console), or null. */
    public synchronized String lastOtp(String mobile) { return lastOtp.get(mobile); }

    /** The last SMS text sent to this mobile (the SMS retriever message, ending with the signature), or null. */
    public synchronized String lastSms(String mobile) { return lastSms.get(mobile); }

    /** Marks a gateway payment paid (only a test calls this; no HTTP route does). False if unknown. */
    public synchronized boolean markPaid(String authority) {
        Payment p = payments.get(authority);
        if (p == null) return false;
        p.paid = true;
        return true;
    }

    /** Adds credit to an existing user's account (test set-up); false if there is no such user. */
    public synchronized boolean addCredit(String mobile, int amount) {
        User u = users.get(mobile);
        if (u == null) return false;
        u.credit += amount;
        return true;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        Reply r;
        String path = ex.getRequestURI().getPath();
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = new JsonObject();
            if (!text.isBlank()) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) body = e.getAsJsonObject();
            }
            r = route(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), body,
                    ex.getRequestHeaders().getFirst("Authorization"));
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            r = msg(400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = msg(500, "Server error: " + e);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> " + r.code);
        byte[] out = r.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private synchronized Reply route(String m, String path, Map<String, String> q, JsonObject b, String auth) {
        boolean get = m.equals("GET"), post = m.equals("POST");
        User user = null;
        String token = null;
        if (auth != null) {
            token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
            String mobile = tokens.get(token);
            if (mobile == null) return msg(401, "Unauthenticated.");
            user = users.get(mobile);
        }
        boolean userPath = path.startsWith("/api/user/") || path.startsWith("/api/order/")
                || path.startsWith("/api/transaction/") || path.equals("/api/logout") || path.equals("/api/set-password");
        if (userPath && user == null) return msg(401, "Unauthenticated.");

        if (get && path.equals("/api/settings")) return data(settings);
        if (post && path.equals("/api/send-otp")) return sendOtp(b, Boolean.TRUE.equals(bool(b, "send_otp_for_old_user")));
        if (post && path.equals("/api/resend-otp")) return sendOtp(b, true);
        if (post && path.equals("/api/login-by-otp")) {
            String mobile = otps.remove(String.valueOf(str(b, "otp")));
            if (mobile == null) return msg(422, "The code is invalid.");
            User u = users.get(mobile);
            JsonObject d = new JsonObject();
            d.addProperty("token", newToken(u));
            d.addProperty("type", u.password == null ? "is_new" : "is_old");
            return data(d);
        }
        if (post && path.equals("/api/login-by-password")) {
            User u = users.get(str(b, "mobile"));
            if (u == null || u.password == null || !u.password.equals(str(b, "password")))
                return msg(422, "The mobile number or the password is wrong.");
            JsonObject d = new JsonObject();
            d.addProperty("token", newToken(u));
            return data(d);
        }
        if (m.equals("PUT") && path.equals("/api/set-password")) {
            String bad = checkPassword(b);
            if (bad != null) return msg(422, bad);
            String invite = str(b, "invite_by_code");
            if (invite != null && !invite.isBlank()) {
                User inviter = byCode(invite.trim());
                if (inviter == null || inviter == user) return msg(422, "The invite code is invalid.");
                if (user.invitedBy == null) {
                    int gift = settings.has("gift_credit_amount") ? settings.get("gift_credit_amount").getAsInt() : 0;
                    user.invitedBy = inviter.mobile;
                    inviter.credit += gift;
                    JsonObject a = new JsonObject();
                    a.addProperty("mobile", user.mobile);
                    a.addProperty("gift_amount", gift);
                    a.addProperty("created_at", now());
                    inviter.affiliates.add(0, a);
                }
            }
            user.password = str(b, "password");
            return data(profile(user));
        }
        if (post && path.equals("/api/user/profile/update")) {
            if (b.has("password")) {
                String bad = checkPassword(b);
                if (bad != null) return msg(422, bad);
                user.password = str(b, "password");
            }
            if (b.has("name")) user.name = str(b, "name");
            if (b.has("family")) user.family = str(b, "family");
            return data(profile(user));
        }
        if (get && path.equals("/api/user/profile")) return data(profile(user));
        if (post && path.equals("/api/logout")) {
            tokens.remove(token);
            return msg(200, "Logged out.");
        }
        if (get && (path.equals("/api/services") || path.startsWith("/api/services/")))
            return new Reply(200, services.toString(), "application/json; charset=utf-8");
        if (get && path.equals("/api/items")) return ok(page(items, q, path));
        if (post && path.startsWith("/api/order/store/")) return storeOrder(user, path.substring(17), b);
        if (get && path.equals("/api/user/orders")) return ok(page(user.orders, q, path));
        if (get && path.equals("/api/user/affiliates")) {
            for (JsonObject a : user.affiliates) {
                User invitee = users.get(a.get("mobile").getAsString());
                a.addProperty("user_name", invitee.name);
                a.addProperty("user_family", invitee.family);
            }
            return ok(page(user.affiliates, q, path));
        }
        if (get && path.equals("/api/user/transactions")) {
            List<JsonObject> list = new ArrayList<>();
            for (int i = user.txns.size() - 1; i >= 0; i--) list.add(txnJson(user.txns.get(i)));
            return ok(page(list, q, path));
        }
        if (post && path.equals("/api/transaction/store")) {
            Integer id = num(b, "item");
            JsonObject item = null;
            for (JsonObject i : items) if (id != null && i.get("id").getAsInt() == id) item = i;
            if (item == null) return msg(422, "The item is invalid.");
            Txn t = new Txn();
            do t.trackingCode = digits(10); while (txns.containsKey(t.trackingCode));
            t.mobile = user.mobile;
            t.gateway = str(b, "gateway");
            t.item = item;
            t.amount = Integer.parseInt(item.get("amount_has_to_pay").getAsString());
            t.createdAt = now();
            txns.put(t.trackingCode, t);
            user.txns.add(t);
            return data(txnJson(t));
        }
        if (post && path.equals("/api/transaction/check")) {
            Txn t = txns.get(str(b, "tracking_code"));
            if (t == null || !t.mobile.equals(user.mobile)) return msg(404, "Transaction not found.");
            Payment p = payments.get(str(b, "token"));
            if (!t.status.equals("DONE") && p != null && p.paid && p.usedBy == null && p.amount == t.amount) {
                p.usedBy = t.trackingCode;
                t.status = "DONE";
                t.payedAt = now();
                user.credit += Integer.parseInt(t.item.get("amount").getAsString());
            }
            JsonObject d = txnJson(t);
            d.addProperty("paid", t.status.equals("DONE"));
            d.addProperty("credit_amount", user.credit);
            return data(d);
        }
        if (post && path.equals("/gateway/request")) {
            Integer amount = num(b, "amount");
            String callback = str(b, "callback_url"), merchant = str(b, "merchant_id");
            if (amount == null || amount <= 0 || callback == null || callback.isBlank() || merchant == null || merchant.isBlank()) {
                JsonObject e = new JsonObject();
                e.addProperty("status", -9);
                e.addProperty("message", "merchant_id, amount and callback_url are required.");
                return json(400, e);
            }
            Payment p = new Payment();
            do p.authority = "A" + digits(35); while (payments.containsKey(p.authority));
            p.merchantId = merchant;
            p.amount = amount;
            p.description = str(b, "description");
            p.callbackUrl = callback;
            p.mobile = str(b, "mobile");
            payments.put(p.authority, p);
            JsonObject d = new JsonObject();
            d.addProperty("status", 100);
            d.addProperty("authority", p.authority);
            return ok(d);
        }
        if (get && path.startsWith("/gateway/pay/")) {
            Payment p = payments.get(path.substring(13));
            if (p == null) return new Reply(404, "<html><body><p>Unknown payment.</p></body></html>", "text/html; charset=utf-8");
            // This page takes no payment: Status stays NOK until a test calls markPaid, whereas a
            // real gateway's page is where the payment is made and marked paid.
            String back = p.callbackUrl + (p.callbackUrl.contains("?") ? "&" : "?") + "Authority=" + p.authority
                    + "&Status=" + (p.paid ? "OK" : "NOK");
            String html = "<html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>"
                    + "<h3>Payment gateway (test stand-in)</h3>"
                    + "<p>Amount: " + p.amount + "</p><p>" + esc(p.description) + "</p>"
                    + "<p>Status: " + (p.paid ? "paid" : "not paid") + "</p>"
                    + "<p><a href=\"" + esc(back) + "\">Return to the app</a></p></body></html>";
            return new Reply(200, html, "text/html; charset=utf-8");
        }
        if (get && path.startsWith("/gateway/verify/")) {
            Payment p = payments.get(path.substring(16));
            JsonObject d = new JsonObject();
            d.addProperty("authority", path.substring(16));
            d.addProperty("amount", p == null ? 0 : p.amount);
            d.addProperty("paid", p != null && p.paid);
            return json(p == null ? 404 : 200, d);
        }
        return msg(404, "Not found.");
    }

    // ---- parts -------------------------------------------------------------------------------

    private Reply sendOtp(JsonObject b, boolean always) {
        String mobile = str(b, "mobile");
        if (mobile == null || mobile.isBlank()) return msg(422, "The mobile field is required.");
        User u = users.get(mobile);
        if (u == null) {
            u = new User();
            u.mobile = mobile;
            u.createdAt = now();
            do u.code = code(); while (byCode(u.code) != null);
            users.put(mobile, u);
        }
        JsonObject d = new JsonObject();
        d.addProperty("type", u.password == null ? "is_new" : "is_old");
        if (u.password != null && !always) return data(d);
        otps.values().remove(mobile);
        String otp;
        do otp = String.valueOf(10000 + random.nextInt(90000)); while (otps.containsKey(otp));
        otps.put(otp, mobile);
        String sig = str(b, "signature");
        String sms = "<#> Your login code: " + otp + "\n" + (sig == null ? "" : sig);
        lastOtp.put(mobile, otp);
        lastSms.put(mobile, sms);
        // The code is only printed and kept for lastOtp and lastSms; no SMS leaves this process,
        // unlike the app's real server.
        System.out.println("[backend] SMS to " + mobile + " (code " + otp + "):\n" + sms);
        return data(d);
    }

    private Reply storeOrder(User user, String serviceId, JsonObject b) {
        JsonObject s = null;
        for (JsonElement e : services) if (e.getAsJsonObject().get("id").getAsString().equals(serviceId)) s = e.getAsJsonObject();
        if (s == null) return msg(404, "Service not found.");
        Integer count = num(b, "count");
        String link = str(b, "link");
        if (count == null || count < Integer.parseInt(s.get("min").getAsString()) || count > Integer.parseInt(s.get("max").getAsString()))
            return msg(422, "The count is out of range.");
        if (link == null || link.isBlank()) return msg(422, "The link field is required.");
        double rate = ((int) (s.get("rate").getAsDouble() * 1000)) / 1000.0;
        int amount = (int) (count * rate);
        if (amount > user.credit) return msg(400, "Your credit is not enough.");
        user.credit -= amount;
        String desc = str(b, "description");
        JsonObject o = new JsonObject();
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("service", serviceId);
        o.addProperty("category", s.get("category").getAsString());
        o.addProperty("brand", desc != null && desc.startsWith("Brand:") ? desc.substring(6) : desc);
        o.addProperty("link", link);
        o.addProperty("product_id", String.valueOf(++orderSeq));
        o.addProperty("status", "pending");
        o.addProperty("panel_status", "Pending");
        o.addProperty("count", String.valueOf(count));
        o.addProperty("remains", String.valueOf(count));
        o.addProperty("amount", amount);
        o.addProperty("tracking_code", digits(10));
        o.addProperty("created_at", now());
        user.orders.add(0, o);
        return data(o);
    }

    private JsonObject page(List<JsonObject> all, Map<String, String> q, String path) {
        int per = 10, total = all.size(), last = Math.max(1, (total + per - 1) / per), p = 1;
        try { p = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1"))); } catch (NumberFormatException ignored) { }
        int from = (p - 1) * per, to = Math.min(total, from + per);
        JsonArray data = new JsonArray();
        for (int i = from; i < to; i++) data.add(all.get(i));
        String url = "http://127.0.0.1:" + port() + path;
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", p);
        meta.addProperty("last_page", last);
        meta.addProperty("per_page", per);
        meta.addProperty("total", total);
        meta.addProperty("from", from < to ? from + 1 : null);
        meta.addProperty("to", from < to ? to : null);
        meta.addProperty("path", url);
        JsonArray links = new JsonArray();
        links.add(link(p > 1 ? url + "?page=" + (p - 1) : null, "&laquo; Previous", false));
        for (int i = 1; i <= last; i++) links.add(link(url + "?page=" + i, String.valueOf(i), i == p));
        links.add(link(p < last ? url + "?page=" + (p + 1) : null, "Next &raquo;", false));
        meta.add("links", links);
        JsonObject l = new JsonObject();
        l.addProperty("first", url + "?page=1");
        l.addProperty("last", url + "?page=" + last);
        l.addProperty("prev", p > 1 ? url + "?page=" + (p - 1) : null);
        l.addProperty("next", p < last ? url + "?page=" + (p + 1) : null);
        JsonObject r = new JsonObject();
        r.add("data", data);
        r.add("meta", meta);
        r.add("links", l);
        return r;
    }

    private static JsonObject link(String url, String label, boolean active) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("label", label);
        o.addProperty("active", active);
        return o;
    }

    private static JsonObject profile(User u) {
        JsonObject d = new JsonObject();
        d.addProperty("name", u.name);
        d.addProperty("family", u.family);
        d.addProperty("code", u.code);
        d.addProperty("mobile", u.mobile);
        d.addProperty("credit_amount", u.credit);
        return d;
    }

    private static JsonObject txnJson(Txn t) {
        JsonObject d = new JsonObject();
        d.addProperty("tracking_code", t.trackingCode);
        d.addProperty("amount", t.amount);
        d.addProperty("status", t.status);
        d.addProperty("gateway", t.gateway);
        d.addProperty("item", t.item.get("id").getAsInt());
        d.addProperty("payed_at", t.payedAt);
        d.addProperty("created_at", t.createdAt);
        return d;
    }

    private static String checkPassword(JsonObject b) {
        String p = str(b, "password"), c = str(b, "password_confirmation");
        if (p == null || p.length() < 8) return "The password must be at least 8 characters.";
        if (c != null && !c.equals(p)) return "The password confirmation does not match.";
        return null;
    }

    private String newToken(User u) {
        String t = digitsHex(40);
        tokens.put(t, u.mobile);
        return t;
    }

    private User byCode(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.code)) return u;
        return null;
    }

    private String code() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
        return sb.toString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder().append(1 + random.nextInt(9));
        while (sb.length() < n) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private String digitsHex(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static String str(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Integer num(JsonObject b, String k) {
        try { String s = str(b, k); return s == null ? null : Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    private static Boolean bool(JsonObject b, String k) {
        String s = str(b, k);
        return s == null ? null : Boolean.valueOf(s.equals("1") || s.equalsIgnoreCase("true"));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Reply json(int code, JsonElement e) { return new Reply(code, e.toString(), "application/json; charset=utf-8"); }

    private static Reply ok(JsonElement e) { return json(200, e); }

    private static Reply data(JsonElement d) {
        JsonObject o = new JsonObject();
        o.add("data", d);
        return ok(o);
    }

    private static Reply msg(int code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return json(code, o);
    }

    private static JsonObject readSeed() throws IOException {
        Path file = Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        if (Files.exists(file)) return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IOException("seed data not found: " + file.toAbsolutePath() + " (set -Dbackend.seed=...)");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
    }
}
