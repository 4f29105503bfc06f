// Stand-in for Google Play services (auth.api.signin.GoogleSignInAccount), which no registry
// serves. A plain stand-in: the app reads none of its members.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
}
