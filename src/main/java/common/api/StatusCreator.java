package common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import common.ConnectionResult;
import common.parcel.ParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectHeader(parcel);
      int mVersionCode = 0;
      int mStatusCode = 0;
      String mStatusMessage = null;
      PendingIntent mPendingIntent = null;
      ConnectionResult mConnectionResult = null;
      while (parcel.dataPosition() < end) {
        int parcelChar = parcel.readInt();
        // The cast keeps the low 16 bits of the header as the field id, so 1000 fits. The full
        // header goes on to the reader.
        switch ((char) parcelChar) {
          case 1:
            mStatusCode = ParcelReader.readInt(parcel, parcelChar);
            break;
          case 2:
            mStatusMessage = ParcelReader.readString(parcel, parcelChar);
            break;
          case 3:
            mPendingIntent =
                ParcelReader.readParcelable(parcel, parcelChar, PendingIntent.CREATOR);
            break;
          case 4:
            mConnectionResult =
                ParcelReader.readParcelable(parcel, parcelChar, ConnectionResult.CREATOR);
            break;
          // The version travels as field 1000, apart from data fields 1 to 4. Fields may arrive in
          // any order.
          case 1000:
            mVersionCode = ParcelReader.readInt(parcel, parcelChar);
            break;
          // Unknown fields are skipped. Absent ones keep 0 or null, so a parcel with no fields
          // yields status code 0 and no message.
          default:
            ParcelReader.skipField(parcel, parcelChar);
        }
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new Status(
          mVersionCode, mStatusCode, mStatusMessage, mPendingIntent, mConnectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
      return new Status[i];
    }
}
