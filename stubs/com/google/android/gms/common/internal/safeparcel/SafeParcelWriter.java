// Stand-in for Google Play services (common.internal.safeparcel), which no registry serves.
// A plain stand-in. Layout: an object is a field with id 20293 holding its fields. A field starts
// with an int header: field id in the low 16 bits, size in the high 16 bits, or 0xFFFF there and
// the size in the next int. SafeParcelReader reads this layout back.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafeParcelWriter {
    /** Starts a field whose size is written by finishHeader; returns the position of its data. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    /** Null values are left out; the reader then keeps its default. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = beginHeader(parcel, id);
            parcel.writeString(value);
            finishHeader(parcel, start);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int start = beginHeader(parcel, id);
            parcel.writeBundle(value);
            finishHeader(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginHeader(parcel, id);
            value.writeToParcel(parcel, flags);
            finishHeader(parcel, start);
        }
    }

    /** The count, then each element's own fields. */
    public static void writeTypedList(Parcel parcel, int id, List<? extends Parcelable> values) {
        if (values != null) {
            int start = beginHeader(parcel, id);
            parcel.writeInt(values.size());
            for (Parcelable value : values) {
                // Elements carry no size or null marker, unlike the library, which prefixes each
                // element and writes 0 for null.
                value.writeToParcel(parcel, 0);
            }
            finishHeader(parcel, start);
        }
    }
}
