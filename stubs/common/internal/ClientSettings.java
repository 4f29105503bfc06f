// Stand-in for Google Play services (common.internal), which no registry serves.
// A plain stand-in: the API client handle an API call is made on; the app reads none of its members.
package common.internal;

public class ClientSettings {
}
