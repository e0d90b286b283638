// Stands in for the Glide fork's squaring drawable (the obfuscated name the app's Picasso fork uses).
// Glide 3.7.0's SquaringDrawable wraps a GlideDrawable, not the Picasso fork's drawable, so it is not used here.
package com.bumptech.glide.request.target;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

/**
 * Shows a nearly square drawable as a square of the given side.
 */
public class l extends com.squareup.picasso.PicassoDrawable {
  private final com.squareup.picasso.PicassoDrawable wrapped;
  private final int side;

  public l(com.squareup.picasso.PicassoDrawable wrapped, int side) {
    this.wrapped = wrapped;
    this.side = side;
  }

  @Override
  public void setLoopCount(int loopCount) {
    wrapped.setLoopCount(loopCount);
  }

  @Override
  public boolean isAnimated() {
    return wrapped.isAnimated();
  }

  @Override
  public int getIntrinsicWidth() {
    return side;
  }

  @Override
  public int getIntrinsicHeight() {
    return side;
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    wrapped.setBounds(bounds);
  }

  @Override
  public void draw(Canvas canvas) {
    wrapped.draw(canvas);
  }

  @Override
  public void setAlpha(int alpha) {
    wrapped.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    wrapped.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return wrapped.getOpacity();
  }

  @Override
  public void start() {
    wrapped.start();
  }

  @Override
  public void stop() {
    wrapped.stop();
  }

  @Override
  public boolean isRunning() {
    return wrapped.isRunning();
  }
}
