package common.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import common.Feature;
import common.api.internal.ConnectionCallbacks;
import common.api.internal.ConnectionFailedListener;
import common.api.internal.ServiceCallback;
import common.internal.BaseClient;
import common.internal.ClientOptions;
import common.internal.ServiceAccessor;

/**
 * Describes an API by its name and the builder that creates its clients.
 *
 * @param <O> the options type passed when a client is built
 */
public final class Api<O extends Api.ApiOptions> {

  public final String name;
  /**
   * The wildcard client type lets one field hold a builder for any client, while O stays tied to
   * this Api's options type.
   */
  public final AbstractClientBuilder<?, O> clientBuilder;

  /**
   * Creates an {@code Api} with the given name and client builder.
   */
  public <C extends AnyClient> Api(String name, AbstractClientBuilder<C, O> clientBase,
      ClientKey<C> clientKey) {
    this.name = name;
    this.clientBuilder = clientBase;
  }

  /**
   * Builds clients of type {@code T}.
   */
  public static abstract class AbstractClientBuilder<T extends AnyClient, O> extends ClientBase<T, O> {
    /**
     * Builds a client from the tracker callback types by delegating to
     * {@link #buildClient(Context, Looper, ClientOptions, ApiOptions, ConnectionCallbacks,
     * ConnectionFailedListener)}.
     */
    @Deprecated
    public AnyClient buildClientLegacy(
            Context context,
            Looper looper,
            ClientOptions options,
            ApiOptions apiOptions,
            ClientTracker.ClientCallbacks clientCallbacks,
            ClientTracker.ConnectionFailedObserver failedListener) {
      // The tracker callback types extend the newer listener interfaces, so they pass through
      // unchanged. Overriding buildClient alone therefore serves both entry points.
      return buildClient(
              context, looper, options, apiOptions, clientCallbacks, failedListener);
    }

    /**
     * Builds a client. Subclasses override this; the base version always throws.
     *
     * @throws UnsupportedOperationException always
     */
    public AnyClient buildClient(
        Context context,
        Looper looper,
        ClientOptions clientOptions,
        ApiOptions apiOptions,
        ConnectionCallbacks connectionCallbacks,
        ConnectionFailedListener connectionFailedListener) {
      // A subclass that does not override this throws on every build, including builds made
      // through buildClientLegacy.
      throw new UnsupportedOperationException("buildClient must be implemented");
    }
  }

  /**
   * Base class of the client builders.
   *
   * @param <T> the client type to be created
   * @param <O> the options type
   */
  public static abstract class ClientBase<T, O> {}

  /**
   * Key bound to the client type {@code C}.
   *
   * @param <C> the client type represented by this key
   */
  public static final class ClientKey<C extends AnyClient> extends ClientKeyBase<C> {}

  /** An unbound superclass for {@code ClientKey<C>}. */
  public static class ClientKeyBase<C> {}

  /**
   * Base interface for the options passed when a client is built.
   */
  public interface ApiOptions {

    /**
     * One shared instance serves APIs without options. As an interface field it is implicitly
     * public, static and final.
     */
    NoOptions NO_OPTIONS = new NoOptions(0);

    /**
     * Options for an API that requires no optional arguments.
     */
    public static final class NoOptions implements ApiOptions {
      public NoOptions() {}

      /**
       * The int argument is ignored, so both constructors give equivalent instances.
       */
      public NoOptions(int i) {}
    }

    /** Options that carry an account. */
    public static interface HasAccountOptions extends ApiOptions {

      /**
       * @return the account used by the API
       */
      Account getAccount();
    }

    /** Options that carry a signed-in Google account. */
    interface HasGoogleSignInAccountOptions extends ApiOptions {

      /**
       * @return the {@link GoogleSignInAccount} used by the API
       */
      GoogleSignInAccount getSignInAccount();
    }
  }

  /**
   * A client that API calls run against.
   */
  public interface ApiClient {}

  /**
   * A base interface for all api clients.
   */
  public interface AnyClient {

    boolean requiresAccount();

    boolean requiresSignIn();

    /**
     * Connects to the service behind this client.
     *
     * @param callbacks receives the progress of the connection
     */
    void connect(BaseClient.ConnectCallbacks callbacks);

    /**
     * Closes the connection to the service, if any.
     */
    void disconnect(String reason);

    boolean isConnected();

    /**
     * Hands the service accessor and the scopes to the client.
     */
    void getRemoteService(ServiceAccessor accessor, Set<Scope> scopes);

    /** Returns the scopes of this client. */
    Set<Scope> getScopes();

    String getServiceDescriptor();

    String getEndpointPackageName();

    /**
     * Returns the {@link Feature}s available to this client.
     */
    Feature[] getAvailableFeatures();

    int getMinApkVersion();

    public boolean usesClientTelemetry();

    public void onCallbackReceived(ServiceCallback callback);

    public void invalidate();
  }
}
