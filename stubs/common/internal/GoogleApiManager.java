// Stand-in for Google Play services (common.internal), which no registry serves.
// A plain stand-in: the process-wide manager that sign-out notifies with message 10. It holds no
// API connections, so that message has nothing to drop.
package common.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public final class GoogleApiManager {
    public static final Object lock = new Object();
    public static GoogleApiManager instance;
    public final AtomicInteger counter = new AtomicInteger(1);
    public final Handler handler;

    public GoogleApiManager(Looper looper) {
        this.handler = new Handler(looper, message -> message.what == 10);
    }
}
