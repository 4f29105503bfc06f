// Stand-in for Google Play services (common.api.internal.BasePendingResult), which no registry
// serves. A plain stand-in: holds the result that setResult delivers.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import common.api.Result;
import common.internal.ClientSettings;

public abstract class BasePendingResult<R extends Result> {
    public final ClientSettings clientSettings;
    public R result;

    public BasePendingResult(ClientSettings clientSettings) {
        this.clientSettings = clientSettings;
    }

    /** The result to deliver when the call fails with this status. */
    public abstract R createFailedResult(Status status);

    /**
     * Only stores the result; the library also wakes waiters and calls the result callback.
     */
    public void setResult(R result) {
        this.result = result;
    }
}
