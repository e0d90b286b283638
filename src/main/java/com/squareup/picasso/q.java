/*
 * Stores a Glide target through a(Target) and returns it from a(); every other method has an empty
 * body and ignores its arguments.
 */
package com.squareup.picasso;

import android.graphics.drawable.Drawable;

/**
 * Holds a Glide target; its callbacks do nothing.
 */
public final class q {
  /**
   * Null until a(Target) is called, so a() returns null before then.
   */
  com.bumptech.glide.request.target.Target target;

  final com.bumptech.glide.request.target.Target a() {
    return target;
  }

  final void a(com.bumptech.glide.request.target.Target target) {
    this.target = target;
  }

  public final void a(PicassoGifDrawable resource, Picasso.LoadedFrom from) {

  }

  public final void a(Drawable placeHolderDrawable) {

  }

  public final void a(Exception e, Drawable errorDrawable) {

  }

  public final void a(Transformation transformation) {

  }

  public final void b(Drawable placeholder) {
  }
}
