// Stand-in for Google Play services' stored sign-in, which no registry serves (the recovered
// app/signin code names it SignInStorage). A plain stand-in: shared preferences holding the
// signed-in account and its options as JSON text (keys "account" and "options").
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInStorage {
    public static final String PREFS_NAME = "com.google.android.gms.signin";
    private static SignInStorage instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    private SignInStorage(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SignInStorage getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStorage(context);
        }
        return instance;
    }

    /** The stored account, or null. */
    public String loadAccount() {
        return load("account");
    }

    /** The stored sign-in options, or null. */
    public String loadOptions() {
        return load("options");
    }

    private String load(String key) {
        lock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
