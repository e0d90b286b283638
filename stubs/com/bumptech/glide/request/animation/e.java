// Stands in for the Glide fork's result animation (the obfuscated name the app's Picasso fork uses).
package com.bumptech.glide.request.animation;

import com.bumptech.glide.request.target.f;

/**
 * Shows a new result on a view target with an animation.
 */
public interface e<R> {
  /** @return true when it set the resource on the target itself */
  boolean a(R current, f<?> target);
}
