package com.meituan.qcs.android.location.client.publish;

/**
 * Sink for debug output that takes a tag and a message, so callers need not depend on a particular
 * logging backend.
 */
public interface Logger {

  /**
   * debug log api
   */
  void debug(String tag, String msg);
}
