package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * A {@link PicassoDrawable} that can return a {@link Bitmap}.
 */
public abstract class PicassoBitmapDrawable extends PicassoDrawable {

  /**
   * Returns a Bitmap; how it relates to the drawable is left to each subclass.
   */
  public abstract Bitmap getBitmap();
}
