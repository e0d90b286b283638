// Stands in for the Glide fork's bitmap-or-animation wrapper (the obfuscated name the app's Picasso fork uses).
// Glide 3.7.0's GifBitmapWrapper refuses a wrapper with neither resource, which the fork's decoders make
// when there is no bitmap, so it is not used here.
package com.bumptech.glide.load.resource.gifbitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

/**
 * A decoded image: a bitmap resource or an animated one (either may be null).
 */
public class a_2 {
  private final Resource<Bitmap> bitmapResource;
  private final com.bumptech.glide.load.resource.gif.d gifResource;

  public a_2(Resource<Bitmap> bitmapResource, com.bumptech.glide.load.resource.gif.d gifResource) {
    this.bitmapResource = bitmapResource;
    this.gifResource = gifResource;
  }

  public Resource<Bitmap> b() {
    return bitmapResource;
  }

  public com.bumptech.glide.load.resource.gif.d c() {
    return gifResource;
  }
}
