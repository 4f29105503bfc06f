// Stand-in for Google Play services' binder proxy base (binder), which no registry serves.
// A plain stand-in: a remote binder with the interface descriptor written before each call.
package binder;

import android.os.IBinder;
import android.os.IInterface;

public class SignInServiceBinder implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public SignInServiceBinder(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
