// Stand-in for Google Play services (common.Feature), which no registry serves.
// A plain stand-in: a named, versioned service feature.
package common;

public final class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return name + " v" + version;
    }
}
