// Stand-in for Google Play services (auth.api.signin.GoogleSignInOptions), which no registry
// serves. A plain stand-in: the sign-in options app.signin.SignInClient reads and sends.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the Play services class, this stub has no CREATOR, so its objects can be written to a
 * Parcel but not read back from one.
 */
public final class GoogleSignInOptions extends AbstractSafeParcelable {
    public static final Scope SCOPE_OPEN_ID = new Scope("openid");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");

    public final int versionCode;
    public final ArrayList<Scope> scopes;
    public final Account account;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final ArrayList<Extension> extensions;
    public final String logSessionId;

    public GoogleSignInOptions(int versionCode, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain,
            Map<Integer, Extension> extensions, String logSessionId) {
        this.versionCode = versionCode;
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    /** The extensions keyed by their type. */
    public static HashMap<Integer, Extension> toExtensionMap(List<Extension> extensions) {
        HashMap<Integer, Extension> map = new HashMap<>();
        if (extensions != null) {
            for (Extension extension : extensions) {
                map.put(extension.type, extension);
            }
        }
        return map;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeTypedList(parcel, 2, scopes);
        SafeParcelWriter.writeParcelable(parcel, 3, account, flags);
        SafeParcelWriter.writeBoolean(parcel, 4, idTokenRequested);
        SafeParcelWriter.writeBoolean(parcel, 5, serverAuthCodeRequested);
        SafeParcelWriter.writeBoolean(parcel, 6, forceCodeForRefreshToken);
        SafeParcelWriter.writeString(parcel, 7, serverClientId);
        SafeParcelWriter.writeString(parcel, 8, hostedDomain);
        SafeParcelWriter.writeTypedList(parcel, 9, extensions);
        SafeParcelWriter.writeString(parcel, 10, logSessionId);
        SafeParcelWriter.finishHeader(parcel, header);
    }

    /** An option set added by another API, identified by its type. */
    public static final class Extension extends AbstractSafeParcelable {
        public final int type;
        public final Bundle bundle;

        public Extension(int type, Bundle bundle) {
            this.type = type;
            this.bundle = bundle;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = SafeParcelWriter.beginHeader(parcel, 20293);
            SafeParcelWriter.writeInt(parcel, 1, type);
            SafeParcelWriter.writeBundle(parcel, 2, bundle);
            SafeParcelWriter.finishHeader(parcel, header);
        }
    }
}
