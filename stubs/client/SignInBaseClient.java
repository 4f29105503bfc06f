// Stand-in for Google Play services' service client base (client), which no registry serves.
// A plain stand-in: a client that gets its service interface when it is bound as a
// ServiceConnection (e.g. Context.bindService(new Intent(getStartServiceAction()), client, ...)).
package client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import common.api.Api;
import common.api.ClientTracker;

public abstract class SignInBaseClient implements Api.ApiClient, ServiceConnection {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientOptions clientOptions;
    private IInterface service;

    /**
     * The callbacks and the connection-failure observer are ignored here, while the Play services
     * client base reports connects and failures through them.
     */
    public SignInBaseClient(Context context, Looper looper, int serviceId, ClientOptions clientOptions,
            ClientTracker.ClientCallbacks clientCallbacks, ClientTracker.ConnectionFailedObserver connectionFailedObserver) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.clientOptions = clientOptions;
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    /** The connected service; throws when not connected. */
    public final synchronized IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected");
        }
        return service;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = createServiceInterface(binder);
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
