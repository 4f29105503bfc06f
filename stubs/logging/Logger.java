// Stand-in for Google Play services' logger (logging), which no registry serves.
// A plain stand-in: a named logger; the app logs nothing through it.
package logging;

public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
