/*
 * Loader that holds a set of scopes and a semaphore created with zero permits, so the first
 * acquire blocks until something releases a permit.
 */
package app.signin;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Semaphore;

import loader.TaskLoader;

public final class ScopeLoader extends TaskLoader {
    public final Semaphore semaphore = new Semaphore(0);
    public final Set scopes;

    public ScopeLoader(Context context, Set scopes) {
        super(context);
        this.scopes = scopes;
    }
}
