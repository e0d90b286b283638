package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * A {@link PicassoDrawable} that can return a {@link Bitmap}, a byte array and a count.
 */
public abstract class p extends PicassoDrawable {

  /**
   * Returns a bitmap, a byte array and an int count; their meaning is left to subclasses.
   */
  public abstract Bitmap c();

  public abstract byte[] f();

  public abstract int g();

}
