// Stand-in for Google Play services' shared random source (util), which no registry serves.
// A plain stand-in: one SecureRandom for the process.
package util;

import java.security.SecureRandom;

public final class RandomSource {
    public static final SecureRandom INSTANCE = new SecureRandom();

    private RandomSource() {
    }
}
