/*
 * Process-wide holder for sign-in storage. getInstance always passes on the application context
 * and returns one shared instance, whose construction loads the stored account and options. clear
 * wipes the underlying SharedPreferences while holding the storage's lock.
 */
package app.signin;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPreferences {
    public static SignInPreferences instance;
    public final SignInStorage store;

    public SignInPreferences(Context context) {
        SignInStorage storage = SignInStorage.getInstance(context);
        this.store = storage;
        storage.loadAccount();
        storage.loadOptions();
    }

    public static synchronized SignInPreferences getInstance(Context context) {
        SignInPreferences createInstance;
        synchronized (SignInPreferences.class) {
            // Passing the application context keeps the singleton from holding on to an activity.
            createInstance = createInstance(context.getApplicationContext());
        }
        return createInstance;
    }

    public final synchronized void clear() {
        SignInStorage storage = this.store;
        ReentrantLock reentrantLock = storage.lock;
        reentrantLock.lock();
        try {
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            storage.prefs.edit().clear().apply();
        } finally {
            reentrantLock.unlock();
        }
    }

    public static synchronized SignInPreferences createInstance(Context context) {
        SignInPreferences signInPreferences;
        synchronized (SignInPreferences.class) {
            SignInPreferences existing = instance;
            // Only the first call constructs an instance; later calls return the cached one and
            // ignore their context.
            if (existing != null) {
                signInPreferences = existing;
            } else {
                signInPreferences = new SignInPreferences(context);
                instance = signInPreferences;
            }
        }
        return signInPreferences;
    }
}
