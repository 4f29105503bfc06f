// Stand-in for Google Play services (common.api.Scope), which no registry serves.
// A plain stand-in: an OAuth scope, equal to another with the same URI; parcelled in the layout
// that common.api.ScopeCreator reads (fields 1 version, 2 URI).
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import common.api.ScopeCreator;

public final class Scope extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Scope> CREATOR = new ScopeCreator();
    private final int versionCode;
    private final String scopeUri;

    public Scope(String scopeUri) {
        this(1, scopeUri);
    }

    public Scope(int versionCode, String scopeUri) {
        // No check on the URI here; the Play services Scope rejects a null or empty one.
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && String.valueOf(scopeUri).equals(String.valueOf(((Scope) other).scopeUri));
    }

    @Override
    public int hashCode() {
        return String.valueOf(scopeUri).hashCode();
    }

    @Override
    public String toString() {
        return scopeUri;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeString(parcel, 2, scopeUri);
        SafeParcelWriter.finishHeader(parcel, header);
    }
}
