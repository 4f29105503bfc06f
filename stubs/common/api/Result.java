// Stand-in for Google Play services (common.api.Result), which no registry serves.
// A plain stand-in: the result of an API call, which carries a Status.
package common.api;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
