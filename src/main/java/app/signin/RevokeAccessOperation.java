/*
 * Revokes the app's sign-in access through the sign-in service's binder. execute writes the
 * interface token, a RevokeCallback binder and the client's sign-in options into a Parcel and
 * sends transaction 103. The service's later status reaches this operation through that callback.
 * createFailedResult returns the given Status itself.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import binder.SignInServiceBinder;
import common.api.Api;
import common.api.Result;
import common.internal.ClientSettings;

public final class RevokeAccessOperation extends SignInOperation {
    public RevokeAccessOperation(ClientSettings clientSettings) {
        super(clientSettings);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    @Override
    public final void execute(Api.ApiClient apiClient) throws RemoteException {
        SignInClient signInClient = (SignInClient) apiClient;
        SignInServiceBinder service = (SignInServiceProxy) signInClient.getService();
        RevokeCallback revokeCallback = new RevokeCallback(this);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(service.descriptor);
        data.writeStrongBinder(revokeCallback);
        Parcelable parcelable = signInClient.signInOptions;
        // A leading 0 or 1 flag tells the reader whether a parcelable follows, which is the usual
        // encoding for a nullable parcelable.
        if (parcelable == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            parcelable.writeToParcel(data, 0);
        }
        Parcel reply = Parcel.obtain();
        try {
            service.remote.transact(103, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
