// Stand-in for Google Play services' binder helpers (util), which no registry serves.
// A plain stand-in: the transact flags the sign-in calls read (0: a call that waits for its reply).
package util;

public final class BinderHelper {
    public static final int FLAGS = 0;

    private BinderHelper() {
    }
}
