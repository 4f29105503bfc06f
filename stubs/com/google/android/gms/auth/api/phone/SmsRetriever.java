// Stand-in for Google Play services (auth.api.phone.SmsRetriever), which no registry serves.
// A plain stand-in: the broadcast action and extras that carry a retrieved SMS. Nothing listens to
// SMS here; a test delivers one by sending SMS_RETRIEVED_ACTION with EXTRA_STATUS (a Status) and
// EXTRA_SMS_MESSAGE (a String).
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }
}
