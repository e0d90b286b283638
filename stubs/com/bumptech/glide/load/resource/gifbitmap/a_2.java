// Stands in for the Glide fork's bitmap-or-animation wrapper (the obfuscated name the app's Picasso fork uses).
package com.bumptech.glide.load.resource.gifbitmap;

import com.bumptech.glide.load.resource.bitmap.d;

/**
 * A decoded image: a bitmap resource or an animated one (either may be null).
 */
public class a_2 {
  private final d bitmapResource;
  private final com.bumptech.glide.load.resource.gif.d gifResource;

  public a_2(d bitmapResource, com.bumptech.glide.load.resource.gif.d gifResource) {
    this.bitmapResource = bitmapResource;
    this.gifResource = gifResource;
  }

  public d b() {
    return bitmapResource;
  }

  public com.bumptech.glide.load.resource.gif.d c() {
    return gifResource;
  }
}
