// Stand-in for Google Play services (auth.api.phone.SmsRetrieverClient), which no registry
// serves. A plain stand-in: starting always succeeds at once.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public final class SmsRetrieverClient {
    public final Context context;

    public SmsRetrieverClient(Context context) {
        this.context = context;
    }

    public Task<Void> startSmsRetriever() {
        return new Task<>(null);
    }
}
