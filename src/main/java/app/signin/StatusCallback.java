/*
 * Base status callback whose success and failure methods both throw UnsupportedOperationException;
 * subclasses override the one they handle.
 */
package app.signin;

import com.google.android.gms.common.api.Status;

public class StatusCallback extends BaseSignInCallbacks {
    @Override
    public void onFailure(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSuccess(Status status) {
        throw new UnsupportedOperationException();
    }
}
