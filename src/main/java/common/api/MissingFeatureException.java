package common.api;

import common.Feature;

/**
 * Thrown when a client does not support a required {@link Feature}.
 */
public final class MissingFeatureException extends UnsupportedOperationException {
  public final Feature feature;

  public MissingFeatureException(Feature feature) {
    this.feature = feature;
  }

  @Override
  public String getMessage() {
    // The message is built on each call from the feature; a null feature gives "Missing null".
    return "Missing " + feature;
  }
}
