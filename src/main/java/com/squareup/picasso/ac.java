package com.squareup.picasso;

/**
 * Listener for notifications of errors.
 */
public interface ac {
  /**
   * Called with a message and the throwable that goes with it.
   */
  void a(String msg, Throwable t);

}
