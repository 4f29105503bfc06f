// Stand-in for Google Play services (common.internal.safeparcel), which no registry serves.
// A plain stand-in: base of the parcelables written field by field with SafeParcelWriter.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
