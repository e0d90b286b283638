// Stands in for the Glide fork's ImageView target (the obfuscated name the app's Picasso fork extends).
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.e;

/**
 * A target that shows its result in an ImageView.
 */
public abstract class f<Z> implements m<Z> {
  protected final ImageView a;

  public f(ImageView view) {
    this.a = view;
  }

  /** Shows the resource unless the animation shows it itself. */
  @Override
  public void a(Z resource, e<? super Z> animation) {
    if (animation == null || !animation.a(resource, this)) {
      a(resource);
    }
  }

  @Override
  public void a(Exception e, Drawable errorDrawable) {
    a.setImageDrawable(errorDrawable);
  }

  /** Sets the resource on the view. */
  protected abstract void a(Z resource);

  /** The host started: an animated result may run. */
  public void g() {
  }

  /** The host stopped: an animated result stops. */
  public void h() {
  }
}
