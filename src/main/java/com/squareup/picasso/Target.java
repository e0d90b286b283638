package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives a loaded bitmap, an error drawable or a placeholder drawable.
 */
public interface Target {
  int SIZE_ORIGINAL = Integer.MIN_VALUE;

  /**
   * Receives a loaded bitmap and where it was loaded from.
   */
  void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from);

  void onBitmapFailed(Drawable errorDrawable);

  void onPrepareLoad(Drawable placeHolderDrawable);
}
