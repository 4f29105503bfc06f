package common.api;

import com.google.android.gms.common.api.Status;

/**
 * Exception that exposes the {@link Status} of a failed API operation. The message is the status
 * code followed by the status message.
 */
public class ApiException extends Exception {

  /** The status describing the failure. */
  @Deprecated
  public final Status status;

  /**
   * Create a new exception to represent a {@link Status} that failed.
   *
   * @param status the {@link Status} object.
   */
  public ApiException(Status status) {
    // A null message becomes an empty string, so the message ends in ": " rather than "null".
    super(String.valueOf(status.getStatusCode()) + ": " +
            (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
    this.status = status;
  }
}
