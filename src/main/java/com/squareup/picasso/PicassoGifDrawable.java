package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * A {@link PicassoDrawable} that can return a {@link Bitmap}, a byte array and a count.
 */
public abstract class PicassoGifDrawable extends PicassoDrawable {

  /**
   * Returns a bitmap, a byte array and an int count; their meaning is left to subclasses.
   */
  public abstract Bitmap getFirstFrame();

  public abstract byte[] getData();

  public abstract int getFrameCount();

}
