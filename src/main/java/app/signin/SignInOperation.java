/*
 * Base for sign-in API calls: it ties each subclass to AuthApis.SIGN_IN_API so that it runs
 * against the sign-in client.
 */
package app.signin;

import com.google.android.gms.common.api.internal.ApiMethodCall;

import auth.AuthApis;
import common.internal.ClientSettings;

public abstract class SignInOperation extends ApiMethodCall {
    public SignInOperation(ClientSettings clientSettings) {
        super(AuthApis.SIGN_IN_API, clientSettings);
    }
}
