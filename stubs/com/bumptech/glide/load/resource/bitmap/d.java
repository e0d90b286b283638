// Stands in for the Glide fork's bitmap resource (the obfuscated name and 3-argument factory the app's Picasso fork uses).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.c_2;
import com.bumptech.glide.load.engine.j;

/**
 * A decoded bitmap; when released it goes back to its pool.
 */
public final class d implements j<Bitmap> {
  private final Bitmap bitmap;
  private final c_2 pool;

  private d(Bitmap bitmap, c_2 pool) {
    this.bitmap = bitmap;
    this.pool = pool;
  }

  /**
   * @param extra not read
   * @return the resource of the bitmap, or null when there is no bitmap
   */
  public static d a(Bitmap bitmap, Object extra, c_2 pool) {
    return bitmap == null ? null : new d(bitmap, pool);
  }

  public Bitmap b() {
    return bitmap;
  }

  /** Hands the bitmap back to the pool (or recycles it when the pool does not take it). */
  public void c() {
    if (pool == null || !pool.a(bitmap)) {
      bitmap.recycle();
    }
  }
}
