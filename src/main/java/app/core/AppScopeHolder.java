package app.core;

import x9.b0_2;

public final class AppScopeHolder {
    /**
     * Shared static field; null until some caller assigns it.
     */
    public static b0_2 scope;
}
