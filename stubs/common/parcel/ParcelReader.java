// Stand-in for Google Play services' SafeParcelReader, under the names the recovered
// common/api code calls (common.parcel.ParcelReader). A plain stand-in.
package common.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelReader extends SafeParcelReader {
    public static int readObjectHeader(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    public static String readString(Parcel parcel, int header) {
        return createString(parcel, header);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return createParcelable(parcel, header, creator);
    }

    public static void skipField(Parcel parcel, int header) {
        skipUnknownField(parcel, header);
    }
}
