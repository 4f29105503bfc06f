// Stand-in for Google Play services' client settings (client), which no registry serves.
// A plain stand-in: the scopes a client asks for.
package client;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ClientOptions {
    public final Set<Scope> scopes;

    public ClientOptions(Set<Scope> scopes) {
        this.scopes = scopes;
    }
}
