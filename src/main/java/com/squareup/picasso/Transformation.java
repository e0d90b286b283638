package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * A transformation applied to a loaded bitmap before it is shown.
 */
public interface Transformation {
  Bitmap transform(Bitmap source);

  /**
   * @return a key that tells this transformation apart in the cache
   */
  String key();
}
