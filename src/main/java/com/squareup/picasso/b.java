/*
 * Stores a Glide target through a(Target); every other overload of a has an empty body and ignores
 * its arguments.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Holds a Glide target; its callbacks do nothing.
 */
public final class b {
  /**
   * Package-private and written only by a(Target) in this class.
   */
  com.bumptech.glide.request.target.Target target;

  final void a(com.bumptech.glide.request.target.Target target) {
    this.target = target;
  }

  public final void a(Bitmap bitmap, Picasso.LoadedFrom from) {

  }

  public final void a(Drawable placeHolderDrawable) {

  }

  public final void a(Exception e, Drawable errorDrawable) {

  }

  public final void a(SizeReadyCallback cb) {

  }
}
