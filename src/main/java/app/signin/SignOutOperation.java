/*
 * Signs out through the sign-in service's binder. execute sends the interface token, a
 * SignOutCallback binder and the client's options as transaction 102, and the callback later sets
 * this operation's Status result. It mirrors RevokeAccessOperation except for the transaction code
 * and the callback type.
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

public final class SignOutOperation extends SignInOperation {
    public SignOutOperation(ClientSettings clientSettings) {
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
        SignOutCallback signOutCallback = new SignOutCallback(this);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(service.descriptor);
        data.writeStrongBinder(signOutCallback);
        Parcelable parcelable = signInClient.signInOptions;
        if (parcelable == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            parcelable.writeToParcel(data, 0);
        }
        Parcel reply = Parcel.obtain();
        try {
            service.remote.transact(102, data, reply, 0);
            // readException rethrows any exception the service wrote into the reply, and this
            // happens before the parcels are recycled.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
