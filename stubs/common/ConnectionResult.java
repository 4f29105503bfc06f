// Stand-in for Google Play services (common.ConnectionResult), which no registry serves.
// A plain stand-in: the outcome code of a connection, with an optional message.
package common;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResult implements Parcelable {
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new Parcelable.Creator<ConnectionResult>() {
        @Override
        public ConnectionResult createFromParcel(Parcel parcel) {
            return new ConnectionResult(parcel.readInt(), parcel.readString());
        }

        @Override
        public ConnectionResult[] newArray(int size) {
            return new ConnectionResult[size];
        }
    };
    public final int statusCode;
    public final String message;

    public ConnectionResult(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(statusCode);
        parcel.writeString(message);
    }
}
