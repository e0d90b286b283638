// Stands in for the Glide fork's resource of a bitmap-or-animation wrapper (the obfuscated name the app's Picasso fork uses).
// Glide 3.7.0's GifBitmapWrapperResource holds only that jar's GifBitmapWrapper (see a_2).
package com.bumptech.glide.load.resource.gifbitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

public class b implements Resource<a_2> {
  private final a_2 wrapper;

  public b(a_2 wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public a_2 get() {
    return wrapper;
  }

  /** @return the bytes of the bitmap it holds (0 without one) */
  @Override
  public int getSize() {
    Resource<Bitmap> bitmapResource = wrapper.b();
    return bitmapResource != null ? bitmapResource.getSize() : 0;
  }

  /** Hands the bitmap it holds back to its pool. */
  @Override
  public void recycle() {
    Resource<Bitmap> bitmapResource = wrapper.b();
    if (bitmapResource != null) {
      bitmapResource.recycle();
    }
  }
}
