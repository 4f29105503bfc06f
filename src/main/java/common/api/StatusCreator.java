/*
 * Reads a Status from a safe-parcel record, looping over field headers up to the end position
 * given by the object header and building the Status from the collected values; fields the parcel
 * omits keep their defaults of 0 or null.
 */
package common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import common.ConnectionResult;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int mVersionCode = 0;
      int mStatusCode = 0;
      String mStatusMessage = null;
      PendingIntent mPendingIntent = null;
      ConnectionResult mConnectionResult = null;
      while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        // The char cast keeps the low 16 bits of the header as the field id, so ids 1 to 4 and
        // 1000 are matched on that value alone.
        switch ((char) header) {
          case 1:
            mStatusCode = SafeParcelReader.readInt(parcel, header);
            break;
          case 2:
            mStatusMessage = SafeParcelReader.createString(parcel, header);
            break;
          case 3:
            mPendingIntent =
                SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            break;
          case 4:
            mConnectionResult =
                SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            break;
          case 1000:
            mVersionCode = SafeParcelReader.readInt(parcel, header);
            break;
          default:
            SafeParcelReader.skipUnknownField(parcel, header);
        }
      }
      // Checks that reading stopped exactly at the end position.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new Status(
          mVersionCode, mStatusCode, mStatusMessage, mPendingIntent, mConnectionResult);
    }

    @Override
    public final Object[] newArray(int size) {
      return new Status[size];
    }
}
