// Stand-in for Google Play services' sign-in API entry (auth), which no registry serves.
// A plain stand-in: the Api that sign-in operations are bound to. Clients are made directly
// (app.signin.SignInClient), not through its builder.
package auth;

import common.api.Api;

public final class AuthApis {
    public static final Api<Api.ApiOptions.NoOptions> SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API",
            new Api.AbstractClientBuilder<Api.AnyClient, Api.ApiOptions.NoOptions>() {
            }, new Api.ClientKey<>());

    private AuthApis() {
    }
}
