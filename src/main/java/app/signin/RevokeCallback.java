/*
 * Binder callback for RevokeAccessOperation that completes the operation with the Status it
 * receives through onFailure; onSuccess keeps StatusCallback's behaviour.
 */
package app.signin;

import com.google.android.gms.common.api.Status;

public final class RevokeCallback extends StatusCallback {
    public final RevokeAccessOperation operation;

    public RevokeCallback(RevokeAccessOperation revokeAccessOperation) {
        this.operation = revokeAccessOperation;
    }

    @Override
    public final void onFailure(Status status) {
        this.operation.setResult(status);
    }
}
