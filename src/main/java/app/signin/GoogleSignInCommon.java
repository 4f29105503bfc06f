/*
 * Signs the user out locally by clearing the stored sign-in preferences. Then, when a
 * GoogleApiManager instance exists, it increments that manager's counter and posts message 10 to
 * the front of its handler's queue, holding GoogleApiManager.lock while doing so.
 */
package app.signin;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;

import common.api.ClientTracker;
import common.internal.GoogleApiManager;
import logging.Logger;

public final class GoogleSignInCommon {
    public static final Logger logger = new Logger("GoogleSignInCommon");

    public static void signOut(Context context) {
        SignInPreferences.getInstance(context).clear();
        Iterator<ClientTracker> it = ClientTracker.getAllClients().iterator();
        if (it.hasNext()) {
            ClientTracker next = it.next();
            next.getClass();
            throw new UnsupportedOperationException();
        }
        // Holding the lock keeps the instance read and the counter update atomic with respect to
        // other holders of GoogleApiManager.lock.
        synchronized (GoogleApiManager.lock) {
            GoogleApiManager googleApiManager = GoogleApiManager.instance;
            if (googleApiManager != null) {
                googleApiManager.counter.incrementAndGet();
                Handler handler = googleApiManager.handler;
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
            }
        }
    }
}
