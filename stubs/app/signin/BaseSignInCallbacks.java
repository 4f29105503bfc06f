// Stand-in for Google Play services' sign-in callbacks binder, which no registry serves (the
// recovered app/signin code names it BaseSignInCallbacks). A plain stand-in: the sign-in service
// answers a sign-out with call 102 (delivered to onSuccess) and a revoke with call 103 (delivered
// to onFailure), each carrying a Status.
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class BaseSignInCallbacks extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.auth.api.signin.internal.ISignInCallbacks";

    public BaseSignInCallbacks() {
        attachInterface(this, DESCRIPTOR);
    }

    public abstract void onSuccess(Status status);

    public abstract void onFailure(Status status);

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 102 && code != 103) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Status status = data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : null;
        if (code == 102) {
            onSuccess(status);
        } else {
            onFailure(status);
        }
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
