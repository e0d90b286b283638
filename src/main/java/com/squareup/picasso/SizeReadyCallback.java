package com.squareup.picasso;

/**
 * Callback that receives a width and a height.
 */
public interface SizeReadyCallback {
  /**
   * Called with a width and a height.
   */
  void onSizeReady(int width, int height);
}
