// Stand-in for Google Play services' SafeParcelWriter, under the name the recovered
// app/signin code calls it by (parcelutil.BillingLogger). A plain stand-in.
package parcelutil;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BillingLogger extends SafeParcelWriter {
}
