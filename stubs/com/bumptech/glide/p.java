// Stands in for the Glide fork's process-wide holder of the bitmap pool (the obfuscated name its callers use).
// Glide 3.7.0 has no such holder; the pool it holds is a BitmapPool of that jar.
package com.bumptech.glide;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class p {

  private p() {
  }

  /** The process's bitmap pool. */
  public static final class a {
    public static final BitmapPool b = new Pool((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 16));

    private a() {
    }
  }

  /** @return the process's bitmap pool */
  public static BitmapPool b(Context context) {
    return a.b;
  }

  /**
   * Keeps recycled bitmaps, up to a size in bytes, for reuse by a later decode of the same size. Unlike
   * Glide 3's LruBitmapPool, get and getDirty make a new bitmap when none is pooled.
   */
  private static final class Pool implements BitmapPool {
    private final int initialMaxSize;
    private int maxSize;
    private int currentSize;
    private final List<Bitmap> bitmaps = new ArrayList<>();

    Pool(int maxSize) {
      this.initialMaxSize = maxSize;
      this.maxSize = maxSize;
    }

    /** @return the most bytes the pool keeps */
    @Override
    public synchronized int getMaxSize() {
      return maxSize;
    }

    /** Scales the pool's size by the multiplier and drops what no longer fits. */
    @Override
    public synchronized void setSizeMultiplier(float multiplier) {
      maxSize = Math.round(initialMaxSize * multiplier);
      trimTo(maxSize);
    }

    /**
     * Offers a bitmap to the pool.
     *
     * @return true when the pool took it
     */
    @Override
    public synchronized boolean put(Bitmap bitmap) {
      if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable() || bitmap.getByteCount() > maxSize) {
        return false;
      }
      bitmaps.add(bitmap);
      currentSize += bitmap.getByteCount();
      trimTo(maxSize);
      return true;
    }

    /** @return a pooled bitmap of the size, erased, or a new one when none is pooled */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
      Bitmap bitmap = take(width, height, config);
      if (bitmap == null) {
        return Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
      }
      bitmap.eraseColor(0);
      return bitmap;
    }

    /** @return a pooled bitmap of the size with its old pixels, or a new one when none is pooled */
    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
      Bitmap bitmap = take(width, height, config);
      return bitmap != null ? bitmap
          : Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
    }

    /** Empties the pool. */
    @Override
    public synchronized void clearMemory() {
      trimTo(0);
    }

    /** Gives memory back as the system asks (a ComponentCallbacks2 trim level). */
    @Override
    public synchronized void trimMemory(int level) {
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
}
