// Stands in for the maker's native animated-WebP decoder (the obfuscated name WebpDecoder uses): decodes the still image with the platform decoder.
package com.dianping.animated.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes WebP data frame by frame. The platform decoder gives one frame: the image itself.
 */
public final class a_2 {
  private byte[] data;
  private int width;
  private int height;
  private int frameIndex = -1;

  /** Takes the image data and reads its size. */
  public void a(byte[] bytes) {
    data = bytes;
    frameIndex = -1;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    if (bytes != null) {
      BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
    width = Math.max(options.outWidth, 0);
    height = Math.max(options.outHeight, 0);
  }

  /** @return the width */
  public int a() {
    return width;
  }

  /** @return the height */
  public int b() {
    return height;
  }

  /** @return the size of the data in bytes */
  public int c() {
    return data == null ? 0 : data.length;
  }

  /** Moves to the next frame. */
  public void d() {
    int count = f();
    if (count > 0) {
      frameIndex = (frameIndex + 1) % count;
    }
  }

  /** @return the delay before the next frame in ms */
  public int e() {
    return a(frameIndex);
  }

  /** @return the number of frames */
  public int f() {
    return width > 0 && height > 0 ? 1 : 0;
  }

  /** @return the index of the current frame */
  public int g() {
    return frameIndex;
  }

  /** Goes back to before the first frame. */
  public void h() {
    frameIndex = -1;
  }

  /** @return the loop count (0: forever) */
  public int i() {
    return 0;
  }

  /** @return the delay of frame n in ms (a still image has none) */
  public int a(int n) {
    return 0;
  }

  /** @return the current frame, or null when the data does not decode */
  public Bitmap j() {
    if (data == null || frameIndex < 0) {
      return null;
    }
    return BitmapFactory.decodeByteArray(data, 0, data.length);
  }

  /** Drops the data. */
  public void k() {
    data = null;
    width = 0;
    height = 0;
    frameIndex = -1;
  }
}
