/*
 * Client for the Google sign-in service. The constructor merges the caller's GoogleSignInOptions
 * with the scopes from ClientOptions and applies the game-scope and OpenID rules. It stores the
 * result as a fresh GoogleSignInOptions with a random log session id, which the operations in this
 * package send over the binder. The remaining overrides give the service descriptor, the start
 * action and the minimum service version, and wrap the bound IBinder in a SignInServiceProxy.
 */
package app.signin;

import android.accounts.Account;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import client.ClientOptions;
import client.SignInBaseClient;
import common.api.ClientTracker;
import util.RandomSource;

public final class SignInClient extends SignInBaseClient {
    public final GoogleSignInOptions signInOptions;

    public SignInClient(Context context, Looper looper, ClientOptions clientOptions, GoogleSignInOptions googleSignInOptions, ClientTracker.ClientCallbacks clientCallbacks, ClientTracker.ConnectionFailedObserver connectionFailedObserver) {
        super(context, looper, 91, clientOptions, clientCallbacks, connectionFailedObserver);
        HashSet scopes;
        HashMap extensions;
        boolean forceCodeForRefreshToken;
        boolean idTokenRequested;
        boolean serverAuthCodeRequested;
        String hostedDomain;
        String serverClientId;
        Account account;
        // Null options fall back to empty scopes and extensions with every flag false, so a client
        // can be built without any configuration.
        if (googleSignInOptions != null) {
            // Scopes are copied into a new set, so the additions and removals below leave the
            // caller's options unchanged.
            scopes = new HashSet(googleSignInOptions.scopes);
            extensions = GoogleSignInOptions.toExtensionMap(googleSignInOptions.extensions);
            serverAuthCodeRequested = googleSignInOptions.serverAuthCodeRequested;
            forceCodeForRefreshToken = googleSignInOptions.forceCodeForRefreshToken;
            idTokenRequested = googleSignInOptions.idTokenRequested;
            serverClientId = googleSignInOptions.serverClientId;
            account = googleSignInOptions.account;
            hostedDomain = googleSignInOptions.hostedDomain;
        } else {
            scopes = new HashSet();
            extensions = new HashMap();
            hostedDomain = null;
            forceCodeForRefreshToken = false;
            idTokenRequested = false;
            serverAuthCodeRequested = false;
            serverClientId = null;
            account = null;
        }
        // 16 random bytes, encoded URL-safe without padding or line breaks, give a 22-character
        // session id.
        byte[] nonceBytes = new byte[16];
        RandomSource.INSTANCE.nextBytes(nonceBytes);
        String logSessionId = Base64.encodeToString(nonceBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        Set<Scope> set = clientOptions.scopes;
        if (!set.isEmpty()) {
            for (Scope scope : set) {
                scopes.add(scope);
            }
        }
        // When the full games scope is present, the lite games scope is removed, so {GAMES,
        // GAMES_LITE} becomes {GAMES}.
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope gamesLite = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (scopes.contains(gamesLite)) {
                scopes.remove(gamesLite);
            }
        }
        // OpenID is added when an ID token is requested, unless an account is set and the scope
        // set is empty. With idTokenRequested true and account null, it is always added.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID);
        }
        this.signInOptions = new GoogleSignInOptions(3, new ArrayList(scopes), account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        SignInServiceProxy proxy;
        if (iBinder == null) {
            return null;
        }
        // An interface already found locally is reused when it is a SignInServiceProxy; otherwise
        // the remote binder is wrapped in a new proxy. A null binder yields null.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        if (queryLocalInterface instanceof SignInServiceProxy) {
            proxy = (SignInServiceProxy) queryLocalInterface;
        } else {
            proxy = new SignInServiceProxy(iBinder);
        }
        return proxy;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }
}
