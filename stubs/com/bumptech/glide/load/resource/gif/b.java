// Stands in for the Glide fork's animated drawable (the obfuscated name the WebP decoder uses): shows the decoded first frame.
// Glide 3.7.0's GifDrawable is a GlideDrawable and takes no image type, so it is not used here.
package com.bumptech.glide.load.resource.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;

/**
 * An animated image drawable. It holds the source bytes and the first frame, draws that frame and
 * keeps the running state and loop count it is given.
 */
public class b extends com.squareup.picasso.PicassoGifDrawable {
  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  private final byte[] data;
  private final Bitmap firstFrame;
  private final ImageHeaderParser.ImageType type;
  private final int width;
  private final int height;
  private boolean running;
  private int loopCount = com.squareup.picasso.PicassoDrawable.LOOP_FOREVER;

  /**
   * @param provider not read
   * @param header not read
   */
  public b(Context context, Object provider, BitmapPool bitmapPool, Transformation<Bitmap> transformation, int targetWidth,
      int targetHeight, Object header, byte[] data, Bitmap firstFrame, ImageHeaderParser.ImageType type) {
    this.data = data;
    this.firstFrame = firstFrame;
    this.type = type;
    this.width = firstFrame.getWidth();
    this.height = firstFrame.getHeight();
  }

  @Override
  public Bitmap getFirstFrame() {
    return firstFrame;
  }

  @Override
  public byte[] getData() {
    return data;
  }

  /** @return the frames decoded so far (the first one) */
  @Override
  public int getFrameCount() {
    return 1;
  }

  @Override
  public void setLoopCount(int loopCount) {
    this.loopCount = loopCount;
  }

  /** @return true: the drawable is animated */
  @Override
  public boolean isAnimated() {
    return true;
  }

  @Override
  public void start() {
    running = true;
    invalidateSelf();
  }

  @Override
  public void stop() {
    running = false;
  }

  @Override
  public boolean isRunning() {
    return running;
  }

  @Override
  public int getIntrinsicWidth() {
    return width;
  }

  @Override
  public int getIntrinsicHeight() {
    return height;
  }

  @Override
  public void draw(Canvas canvas) {
    if (!firstFrame.isRecycled()) {
      canvas.drawBitmap(firstFrame, null, getBounds(), paint);
    }
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSPARENT;
  }
}
