/*
 * Decodes a file by opening a FileInputStream on it and passing the stream, with the requested
 * width and height, to the StreamBitmapDecoder given at construction; the bitmap is wrapped in a
 * BitmapResource obtained with com.bumptech.glide.p.a.b, then in an a_2 with a null second
 * argument, then in a gifbitmap b that is returned.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a File stream to a bitmap, wraps it in a {@link com.bumptech.glide.load.resource.bitmap.BitmapResource} and then
 * wraps that in a {@link com.bumptech.glide.load.resource.gifbitmap.a_2}.
 */
public final class PicassoFileToStreamDecoder implements com.bumptech.glide.load.ResourceDecoder<File, com.bumptech.glide.load.resource.gifbitmap.a_2> {

  private StreamBitmapDecoder streamDecoder;

  PicassoFileToStreamDecoder(StreamBitmapDecoder decoder) {
    this.streamDecoder = decoder;
  }

  @Override
  public final com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gifbitmap.a_2> decode(File source,
      int width, int height) throws IOException {
    // Null until the file opens, so the finally block skips close if the FileInputStream
    // constructor throws, and that IOException propagates.
    InputStream is = null;
    Bitmap bitmap;
    try {
      is = new FileInputStream(source);
      bitmap = streamDecoder.decode(is, width, height);
    } finally {
      if (is != null) {
        try {
          // Close errors are swallowed so that a bitmap that decoded is still returned.
          is.close();
        } catch (IOException ignored) {}
      }
    }
    com.bumptech.glide.load.resource.bitmap.BitmapResource bitmapResource =
        com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, com.bumptech.glide.p.a.b);

    com.bumptech.glide.load.resource.gifbitmap.a_2 result =
        new com.bumptech.glide.load.resource.gifbitmap.a_2(bitmapResource, null);
    return new com.bumptech.glide.load.resource.gifbitmap.b(
        result);
  }

  @Override
  public final String getId() {
    return "com.squareup.picasso.PicassoFileToStreamDecoder";
  }
}
