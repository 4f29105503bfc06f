// Stand-in for Google Play services (common.api.internal), which no registry serves.
// A plain stand-in: the app calls no member of it.
package common.api.internal;

public interface ConnectionFailedListener {
}
