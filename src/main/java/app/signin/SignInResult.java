/*
 * Parcelable result carrying a type, a code and an optional Bundle of extras, written in the
 * safe-parcel format; SignInResultCreator reads it back.
 */
package app.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
    public final int code;
    public final Bundle extras;
    public final int type;

    public SignInResult(int type, int code, Bundle extras) {
        this.type = type;
        this.code = code;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 1, 2 and 3 must match those in SignInResultCreator; changing one here breaks
        // reading.
        int header = SafeParcelWriter.beginHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, this.type);
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        SafeParcelWriter.writeBundle(parcel, 3, this.extras);
        SafeParcelWriter.finishHeader(parcel, header);
    }
}
