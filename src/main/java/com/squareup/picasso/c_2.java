/*
 * Stores a Glide target through a(Target); all other methods, the overloads of a, b and c, have
 * empty bodies and ignore their arguments.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Holds a Glide target; its callbacks do nothing.
 */
public final class c_2 {
  /**
   * Set only by a(Target) and never read inside this class.
   */
  com.bumptech.glide.request.target.Target target;

  final void a(com.bumptech.glide.request.target.Target target) {
    this.target = target;
  }

  public final void a(Bitmap bitmap) {

  }

  public final void a(Drawable placeHolderDrawable) {

  }

  public final void a(Exception e, Drawable errorDrawable) {

  }

  public final void b(Bitmap bitmap) {

  }

  public final void b(Drawable drawable) {

  }

  public final void c(Drawable placeholder) {
  }
}
