package common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import common.parcel.ParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      int mVersionCode = 0;
      String mScopeUri = null;
      while (parcel.dataPosition() < end) {
        int parcelChar = parcel.readInt();
        // The cast keeps the low 16 bits of the header, which select the field. The full header is
        // still passed on to the reader.
        switch ((char) parcelChar) {
          case 1:
            mVersionCode = ParcelReader.readInt(parcel, parcelChar);
            break;
          case 2:
            mScopeUri = ParcelReader.readString(parcel, parcelChar);
            break;
          default:
            // Unknown fields are skipped so parcels with extra fields still read. Absent fields
            // keep 0 and null.
            ParcelReader.skipField(parcel, parcelChar);
        }
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new Scope(mVersionCode, mScopeUri);
    }

    @Override
    public final Object[] newArray(int i) {
      return new Scope[i];
    }
}
