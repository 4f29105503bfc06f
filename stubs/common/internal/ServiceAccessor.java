// Stand-in for Google Play services (common.internal), which no registry serves.
// A plain stand-in: the app calls no member of it.
package common.internal;

public interface ServiceAccessor {
}
