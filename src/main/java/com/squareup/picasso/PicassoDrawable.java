package com.squareup.picasso;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * An animatable {@link Drawable} with a loop count.
 */
public abstract class PicassoDrawable extends Drawable implements Animatable {
  /**
   * PicassoDrawableImageViewTarget's one-argument constructor passes this as its loop count.
   */
  public static final int LOOP_FOREVER = -1;

  public static final int LOOP_INTRINSIC = 0;

  public abstract void setLoopCount(int loopCount);

  public abstract boolean isAnimated();
}
