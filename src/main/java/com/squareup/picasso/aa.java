package com.squareup.picasso;

/**
 * Callback that receives a width and a height.
 */
public interface aa {
  /**
   * Called with a width and a height.
   */
  void a(int width, int height);
}
