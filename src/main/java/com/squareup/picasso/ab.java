package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives a loaded bitmap, an error drawable or a placeholder drawable.
 */
public interface ab {
  int d = Integer.MIN_VALUE;

  /**
   * Receives a loaded bitmap and where it was loaded from.
   */
  void a(Bitmap bitmap, Picasso.LoadedFrom from);

  void a(Drawable errorDrawable);

  void b(Drawable placeHolderDrawable);
}
