package com.meituan.qcs.xchannel.exception;

import java.io.IOException;

/**
 * Signals that an error occurred while send content to Channel.
 */
public class SendException extends IOException {
  /**
   * Fixed so serialized instances stay compatible while the class shape is unchanged.
   */
  public static final long serialVersionUID = 1L;

  /**
   * An IOException subtype, so callers catching IOException also catch send failures.
   */
  public SendException() {
    super();
  }

  public SendException(String detailMessage) {
    super(detailMessage);
  }

  public SendException(String message, Throwable cause) {
    super(message, cause);
  }

  public SendException(Throwable cause) {
    super(cause);
  }
}
