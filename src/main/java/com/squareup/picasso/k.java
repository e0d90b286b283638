package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * Forwards calls to a Glide bitmap pool when one is set; without one, nothing happens.
 */
public final class k {
  /**
   * May be null. Every method checks it and falls back to a no-op or a default.
   */
  private com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool a;

  k(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool) {
    this.a = pool;
  }

  public final int a() {
    // Returns 0 when there is no pool.
    return a != null ? a.getMaxSize() : 0;
  }

  public final void a(float multiplier) {
    if (a != null) {
      a.setSizeMultiplier(multiplier);
    }
  }

  public final boolean a(Bitmap bitmap) {
    if (a != null) {
      return a.put(bitmap);
    }
    // Without a pool nothing is accepted, so this returns false.
    return false;
  }

  public final Bitmap a(int width, int height, Bitmap.Config config) {
    // Returns null when there is no pool, so callers must handle null.
    return a != null ? a.get(width, height, config) : null;
  }

  public final Bitmap b(int width, int height, Bitmap.Config config) {
    return a != null ? a.getDirty(width, height, config) : null;
  }

  public final void b() {
    if (a != null) {
      a.clearMemory();
    }
  }

  public final void a(int level) {
    if (a != null) {
      a.trimMemory(level);
    }
  }
}
