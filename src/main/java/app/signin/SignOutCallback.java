/*
 * Binder callback for SignOutOperation that completes the operation with the Status passed to
 * onSuccess; onFailure keeps StatusCallback's behaviour.
 */
package app.signin;

import com.google.android.gms.common.api.Status;

public final class SignOutCallback extends StatusCallback {
    public final SignOutOperation operation;

    public SignOutCallback(SignOutOperation signOutOperation) {
        this.operation = signOutOperation;
    }

    @Override
    public final void onSuccess(Status status) {
        this.operation.setResult(status);
    }
}
