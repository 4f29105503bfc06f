// Stand-in for Google Play services (common.api.CommonStatusCodes), which no registry serves.
// A plain stand-in: the status codes the app reads.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
}
