package com.squareup.picasso;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A Glide image view target for {@link PicassoDrawable} drawables. A drawable that is not animated
 * is wrapped in a {@link com.bumptech.glide.request.target.l} when both it and the view are nearly
 * square. Every drawable shown gets this target's loop count and is started.
 */
public class PicassoDrawableImageViewTarget extends com.bumptech.glide.request.target.ImageViewTarget<PicassoDrawable> {

  /**
   * How far an aspect ratio may differ from 1 and still count as square.
   */
  private static final float SQUARE_RATIO_MARGIN = 0.05f;
  /** The loop count to be passed to the drawable. */
  private int maxLoopCount;
  private PicassoDrawable resource;


  /**
   * Creates a target with a loop count of -1.
   *
   * @see #PicassoDrawableImageViewTarget(ImageView, int)
   */
  public PicassoDrawableImageViewTarget(ImageView view) {
    this(view, PicassoDrawable.LOOP_FOREVER);
  }

  /**
   * Creates a target that passes {@code loopCount} to every drawable it shows.
   */
  public PicassoDrawableImageViewTarget(ImageView view, int loopCount) {
    super(view);
    this.maxLoopCount = loopCount;
  }

  @Override
  public void onResourceReady(PicassoDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super PicassoDrawable> animation) {
    b(resource, animation);
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    d(errorDrawable);
  }

  /**
   * Sets {@code drawable} on the image view.
   */
  final void d(Drawable drawable) {
    view.setImageDrawable(drawable);
  }

  /**
   * Shows {@code resource}, unless the animation sets it itself, then sets its loop count and
   * starts it.
   */
  final void b(PicassoDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super PicassoDrawable> animation) {
    if (!resource.isAnimated()) {
      // With a zero height the ratio is infinite, or NaN when both sides are zero. Either way the
      // comparison fails, and the drawable is not wrapped.
      float viewRatio = view.getWidth() / (float) view.getHeight();
      float drawableRatio = resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
      // For example, a 100x104 view gives a ratio of 0.96, which is within 0.05 of 1 and counts as
      // square.
      if (Math.abs(viewRatio - 1f) <= SQUARE_RATIO_MARGIN
          && Math.abs(drawableRatio - 1f) <= SQUARE_RATIO_MARGIN) {
        // The wrapper is given the view's current width.
        resource = new com.bumptech.glide.request.target.l(resource, view.getWidth());
      }
    }
    // The drawable is set directly unless an animation exists and its animate() returns true.
    if (animation == null || !animation.animate(resource, this)) {
      setResource(resource);
    }
    // Kept so that onStart() and onStop() can start and stop the drawable later.
    this.resource = resource;

    // The loop count is set before start(), so it applies to the first run.
    resource.setLoopCount(maxLoopCount);
    resource.start();
  }

  @Override
  protected final void setResource(PicassoDrawable drawable) {
    view.setImageDrawable(drawable);
  }

  @Override
  public final void onStart() {
    if (resource != null) {
      resource.start();
    }
  }

  @Override
  public final void onStop() {
    if (resource != null) {
      resource.stop();
    }
  }
}
