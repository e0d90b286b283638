// Stands in for the Glide fork's loader instance (the obfuscated name the application uses on low memory).
// Glide 3.7.0's Glide keeps its memory cache private, so it is not used here.
package com.bumptech.glide;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The process's image loader: its memory cache of decoded bitmaps and its bitmap pool.
 */
public final class m {
  private static volatile m instance;

  /** Decoded bitmaps by request key. */
  public final MemoryCache e;

  private m() {
    e = new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
  }

  public static m c(Context context) {
    if (instance == null) {
      synchronized (m.class) {
        if (instance == null) {
          instance = new m();
        }
      }
    }
    return instance;
  }

  /** Gives memory back as the system asks (a ComponentCallbacks2 trim level). */
  public void a(int level) {
    if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      e.k();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
      e.trimToSize(e.maxSize() / 2);
    }
    p.a.b.trimMemory(level);
  }

  /** A memory cache of bitmaps, sized in kilobytes. */
  public static final class MemoryCache extends LruCache<String, Bitmap> {
    MemoryCache(int maxKb) {
      super(Math.max(1, maxKb));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
      return Math.max(1, value.getByteCount() / 1024);
    }

    /** Drops every cached bitmap. */
    public void k() {
      evictAll();
    }
  }
}
