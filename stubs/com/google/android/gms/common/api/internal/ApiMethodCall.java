// Stand-in for Google Play services' API call base (common.api.internal), which no registry
// serves. A plain stand-in: a pending result that runs against a connected client.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import common.api.Api;
import common.api.Result;
import common.internal.ClientSettings;

public abstract class ApiMethodCall<R extends Result> extends BasePendingResult<R> {
    public final Api<?> api;

    public ApiMethodCall(Api<?> api, ClientSettings clientSettings) {
        super(clientSettings);
        this.api = api;
    }

    public abstract void execute(Api.ApiClient client) throws RemoteException;
}
