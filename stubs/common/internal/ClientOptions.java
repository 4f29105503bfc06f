// Stand-in for Google Play services (common.internal), which no registry serves.
// A plain stand-in: the options a client is built with; the app reads none of them.
package common.internal;

public final class ClientOptions {
}
