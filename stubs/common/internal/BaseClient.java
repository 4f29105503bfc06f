// Stand-in for Google Play services (common.internal), which no registry serves.
// A plain stand-in: holds the callbacks type of a client's connect call.
package common.internal;

public final class BaseClient {
    private BaseClient() {
    }

    public interface ConnectCallbacks {
    }
}
