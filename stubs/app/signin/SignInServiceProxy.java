// Stand-in for Google Play services' sign-in service proxy, which no registry serves (the
// recovered app/signin code names it SignInServiceProxy). A plain stand-in: the sign-in service's
// binder with its interface descriptor.
package app.signin;

import android.os.IBinder;

import binder.SignInServiceBinder;

public final class SignInServiceProxy extends SignInServiceBinder {
    public SignInServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }
}
