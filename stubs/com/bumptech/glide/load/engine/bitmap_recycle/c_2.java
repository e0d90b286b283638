// Stands in for the Glide fork's bitmap pool (the obfuscated name the app's Picasso fork and WebP decoder use).
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps recycled bitmaps, up to a size in bytes, for reuse by a later decode of the same size.
 */
public class c_2 {
  private final int initialMaxSize;
  private int maxSize;
  private int currentSize;
  private final List<Bitmap> bitmaps = new ArrayList<>();

  public c_2(int maxSize) {
    this.initialMaxSize = maxSize;
    this.maxSize = maxSize;
  }

  /** @return the most bytes the pool keeps */
  public synchronized int a() {
    return maxSize;
  }

  /** Scales the pool's size by the multiplier and drops what no longer fits. */
  public synchronized void a(float multiplier) {
    maxSize = Math.round(initialMaxSize * multiplier);
    trimTo(maxSize);
  }

  /**
   * Offers a bitmap to the pool.
   *
   * @return true when the pool took it
   */
  public synchronized boolean a(Bitmap bitmap) {
    if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable() || bitmap.getByteCount() > maxSize) {
      return false;
    }
    bitmaps.add(bitmap);
    currentSize += bitmap.getByteCount();
    trimTo(maxSize);
    return true;
  }

  /** @return a pooled bitmap of the size, erased, or a new one when none is pooled */
  public Bitmap a(int width, int height, Bitmap.Config config) {
    Bitmap bitmap = take(width, height, config);
    if (bitmap == null) {
      return Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
    }
    bitmap.eraseColor(0);
    return bitmap;
  }

  /** @return a pooled bitmap of the size with its old pixels, or a new one when none is pooled */
  public Bitmap b(int width, int height, Bitmap.Config config) {
    Bitmap bitmap = take(width, height, config);
    return bitmap != null ? bitmap
        : Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
  }

  /** Empties the pool. */
  public synchronized void b() {
    trimTo(0);
  }

  /** Gives memory back as the system asks (a ComponentCallbacks2 trim level). */
  public synchronized void a(int level) {
    if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
      trimTo(0);
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      trimTo(maxSize / 2);
    }
  }

  private synchronized Bitmap take(int width, int height, Bitmap.Config config) {
    Iterator<Bitmap> it = bitmaps.iterator();
    while (it.hasNext()) {
      Bitmap bitmap = it.next();
      if (bitmap.getWidth() == width && bitmap.getHeight() == height
          && (config == null || config == bitmap.getConfig())) {
        it.remove();
        currentSize -= bitmap.getByteCount();
        return bitmap;
      }
    }
    return null;
  }

  private void trimTo(int size) {
    while (currentSize > size && !bitmaps.isEmpty()) {
      Bitmap oldest = bitmaps.remove(0);
      currentSize -= oldest.getByteCount();
    }
  }
}
