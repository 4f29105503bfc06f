// Stand-in for Google Play services (common.api.Status), which no registry serves.
// A plain stand-in: a status code with an optional message, parcelled in the layout that
// common.api.StatusCreator reads (fields 1 code, 2 message, 3 PendingIntent, 4 ConnectionResult,
// 1000 version).
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import common.ConnectionResult;
import common.api.Result;
import common.api.StatusCreator;

/**
 * Offers only the code and message getters; the Play services Status also has checks such as
 * isSuccess() and hasResolution(), and a way to start its resolution, which this stub lacks.
 */
public final class Status extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<Status> CREATOR = new StatusCreator();
    private final int versionCode;
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent pendingIntent;
    private final ConnectionResult connectionResult;

    public Status(int statusCode) {
        this(1, statusCode, null, null, null);
    }

    public Status(int versionCode, int statusCode, String statusMessage, PendingIntent pendingIntent, ConnectionResult connectionResult) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, statusCode);
        SafeParcelWriter.writeString(parcel, 2, statusMessage);
        SafeParcelWriter.writeParcelable(parcel, 3, pendingIntent, flags);
        SafeParcelWriter.writeParcelable(parcel, 4, connectionResult, flags);
        SafeParcelWriter.writeInt(parcel, 1000, versionCode);
        SafeParcelWriter.finishHeader(parcel, header);
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }
}
