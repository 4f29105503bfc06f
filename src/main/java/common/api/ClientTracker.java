/*
 * Keeps a static set of tracker instances backed by a WeakHashMap, so an instance with no other
 * references can drop out of the set, and declares two interfaces extending the connection
 * callback types.
 */
package common.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

import common.api.internal.ConnectionCallbacks;
import common.api.internal.ConnectionFailedListener;

/**
 * Holds the set of tracked clients.
 */
@Deprecated
public abstract class ClientTracker {

  /**
   * The set of all tracked clients, held weakly.
   */
  @GuardedBy("sAllClients")
  public static final Set<ClientTracker> allClients =
      Collections.newSetFromMap(new WeakHashMap<ClientTracker, Boolean>());

  /**
   * Returns the live set itself, not a copy; the lock is held only until the return.
   */
  public static Set<ClientTracker> getAllClients() {
    synchronized (allClients) {
      return allClients;
    }
  }

  @Deprecated
  public interface ClientCallbacks extends ConnectionCallbacks {
  }

  @Deprecated
  public interface ConnectionFailedObserver
      extends ConnectionFailedListener {}
}
