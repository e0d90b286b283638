package com.squareup.picasso;

import android.graphics.drawable.Drawable;

/**
 * Receives load results and, when {@link #f} is set, passes them on to a
 * {@link PicassoDrawableImageViewTarget}.
 */
public class n {

  boolean f;
  com.bumptech.glide.request.target.Target target;
  com.bumptech.glide.request.animation.GlideAnimation<? super PicassoDrawable> animation;

  /**
   * f defaults to false, so both result callbacks return at once until a(true) is called.
   */
  public n() {

  }

  public n(boolean fadeIn) {
    this.f = fadeIn;
  }

  public final void a(boolean on) {
    this.f = on;
  }

  final void a(com.bumptech.glide.request.target.Target target) {
    this.target = target;
  }

  /**
   * Shows {@code errorDrawable} on the target when {@link #f} is set and the target is a
   * {@link PicassoDrawableImageViewTarget}.
   */
  public void a(Exception e, Drawable errorDrawable) {
    if (!f) {
      return;
    }
    // Targets other than PicassoDrawableImageViewTarget are skipped without any effect.
    if (target != null && target instanceof PicassoDrawableImageViewTarget) {
      ((PicassoDrawableImageViewTarget) target).d(errorDrawable);
    }
  }

  /**
   * Shows {@code resource} on the target when {@link #f} is set and the target is a
   * {@link PicassoDrawableImageViewTarget}.
   */
  public void a(PicassoDrawable resource, Picasso.LoadedFrom from) {
    if (!f) {
      return;
    }
    // animation may be null. In that case the target sets the drawable on the view itself.
    if (target != null && target instanceof PicassoDrawableImageViewTarget) {
      ((PicassoDrawableImageViewTarget) target).b(resource, animation);
    }
  }

  public void a(Drawable placeHolderDrawable) {

  }

  /**
   * Does nothing; the transformation is not kept.
   */
  public final void a(Transformation transformation) {

  }

  public final void b(Drawable placeholder) {
  }
}
