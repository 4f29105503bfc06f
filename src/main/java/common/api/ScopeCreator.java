/*
 * Reads a Scope from a safe-parcel record: field headers are read until the end position taken
 * from the object header, then the Scope is built from what was found.
 */
package common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int mVersionCode = 0;
      String mScopeUri = null;
      while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        // The char cast keeps the header's low 16 bits as the field id; fields absent from the
        // parcel leave the version at 0 and the URI null.
        switch ((char) header) {
          case 1:
            mVersionCode = SafeParcelReader.readInt(parcel, header);
            break;
          case 2:
            mScopeUri = SafeParcelReader.createString(parcel, header);
            break;
          default:
            SafeParcelReader.skipUnknownField(parcel, header);
        }
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new Scope(mVersionCode, mScopeUri);
    }

    @Override
    public final Object[] newArray(int size) {
      return new Scope[size];
    }
}
