package common.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** A pending result that already holds its result, built from a {@link Status}. */
public final class ApiResult<R extends Result> extends BasePendingResult<R> {

  public final R status;

  /**
   * @param status the status returned as the result.
   */
  public ApiResult(Status status) {
    super(null);
    this.status = (R) status;
  }

  @Override
  public final R createFailedResult(Status status) {
    // The argument is ignored; this always returns the status given at construction.
    return this.status;
  }
}
