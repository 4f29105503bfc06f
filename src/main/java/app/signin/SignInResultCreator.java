/*
 * Rebuilds a SignInResult from a safe parcel by reading field headers up to the object's end
 * position and filling type, code and extras according to each field id.
 */
package app.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int code = 0;
        int type = 0;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id, hence the char cast; a header for
            // field 2, for example, selects code.
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        // Unknown ids are skipped, so parcels written with extra fields still
                        // read. Absent fields keep 0 or null.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                } else {
                    code = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                type = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResult(type, code, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }
}
