package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base for {@link ad} implementations that keeps the application context and a width and height,
 * and gets and releases bitmaps through {@code com.bumptech.glide.p.a.b}.
 */
public abstract class e implements ad {

  protected int width, height;
  protected Context context;

  public e(Context context) {
    // Holding the application context keeps a shorter-lived context from being held alive by this
    // object.
    this.context = context.getApplicationContext();
  }

  protected final Bitmap a(int width, int height, Bitmap.Config config) {
    return com.bumptech.glide.p.a.b.get(width, height, config);
  }

  protected final void b(Bitmap bitmap) {
    com.bumptech.glide.p.a.b.put(bitmap);
  }

  /**
   * Keeps the width and the height for subclasses to read.
   */
  public final void a(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
