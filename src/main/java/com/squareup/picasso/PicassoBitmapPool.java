package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * Forwards calls to a Glide bitmap pool when one is set; without one, nothing happens.
 */
public final class PicassoBitmapPool {
  /**
   * May be null. Every method checks it and falls back to a no-op or a default.
   */
  private com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool;

  PicassoBitmapPool(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool) {
    this.pool = pool;
  }

  public final int getMaxSize() {
    // Returns 0 when there is no pool.
    return pool != null ? pool.getMaxSize() : 0;
  }

  public final void setSizeMultiplier(float multiplier) {
    if (pool != null) {
      pool.setSizeMultiplier(multiplier);
    }
  }

  public final boolean put(Bitmap bitmap) {
    if (pool != null) {
      return pool.put(bitmap);
    }
    // Without a pool nothing is accepted, so this returns false.
    return false;
  }

  public final Bitmap get(int width, int height, Bitmap.Config config) {
    // Returns null when there is no pool, so callers must handle null.
    return pool != null ? pool.get(width, height, config) : null;
  }

  public final Bitmap getDirty(int width, int height, Bitmap.Config config) {
    return pool != null ? pool.getDirty(width, height, config) : null;
  }

  public final void clearMemory() {
    if (pool != null) {
      pool.clearMemory();
    }
  }

  public final void trimMemory(int level) {
    if (pool != null) {
      pool.trimMemory(level);
    }
  }
}
