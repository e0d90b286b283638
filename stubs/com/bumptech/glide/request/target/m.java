// Stands in for the Glide fork's request target (the obfuscated name the app's Picasso fork uses).
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.e;

/**
 * Where the result of an image request goes.
 */
public interface m<R> {
  void a(R resource, e<? super R> animation);

  void a(Exception e, Drawable errorDrawable);
}
