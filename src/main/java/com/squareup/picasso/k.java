/*
 * Wraps an optional Glide bitmap pool passed in at construction. Every method checks for a null
 * pool first, so a k built with null answers 0, false or null and otherwise does nothing.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * Forwards calls to a Glide bitmap pool when one is set; without one, nothing happens.
 */
public final class k {
  private com.bumptech.glide.load.engine.bitmap_recycle.c_2 a;

  k(com.bumptech.glide.load.engine.bitmap_recycle.c_2 pool) {
    this.a = pool;
  }

  /**
   * Gives the pool's own figure, or 0 when no pool is set.
   */
  public final int a() {
    return a != null ? a.a() : 0;
  }

  public final void a(float multiplier) {
    if (a != null) {
      a.a(multiplier);
    }
  }

  public final boolean a(Bitmap bitmap) {
    if (a != null) {
      return a.a(bitmap);
    }
    return false;
  }

  /**
   * Both bitmap getters give null without a pool, so callers must be ready to handle a null
   * bitmap.
   */
  public final Bitmap a(int width, int height, Bitmap.Config config) {
    return a != null ? a.a(width, height, config) : null;
  }

  public final Bitmap b(int width, int height, Bitmap.Config config) {
    return a != null ? a.b(width, height, config) : null;
  }

  public final void b() {
    if (a != null) {
      a.b();
    }
  }

  public final void a(int level) {
    if (a != null) {
      a.a(level);
    }
  }
}
