// Stands in for the Glide fork's animated drawable resource (the obfuscated name the WebP decoder uses).
// Glide 3.7.0's GifDrawableResource holds only that jar's GifDrawable (see b).
package com.bumptech.glide.load.resource.gif;

import com.bumptech.glide.load.engine.Resource;

public class d implements Resource<b> {
  private final b drawable;

  public d(b drawable) {
    this.drawable = drawable;
  }

  @Override
  public b get() {
    return drawable;
  }

  /** @return the bytes of the source data and the first frame */
  @Override
  public int getSize() {
    byte[] data = drawable.getData();
    return (data != null ? data.length : 0) + drawable.getFirstFrame().getByteCount();
  }

  /** Stops the animation. */
  @Override
  public void recycle() {
    drawable.stop();
  }
}
