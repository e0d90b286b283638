/*
 * Decodes an InputStream of WebP data into a resource. The whole stream is first copied into a
 * byte array, and a bitmap is decoded from those bytes with a new WebpDecoder. The bytes and that
 * bitmap are then passed, with the requested width and height and the ANIMATED_WEBP image type,
 * into a `b`, which is returned wrapped in a `d`. Every `b` built gets the context and bitmap pool
 * set at construction.
 */
package com.bumptech.glide.load.resource.webp;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.b;
import com.bumptech.glide.p;
import com.bumptech.glide.webpdecoder.WebpDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class WebpResourceDecoder implements ResourceDecoder<InputStream, b> {

  private static final String a = "WebpResourceDecoder";
  private final BitmapPool c;
  private final Context b;

  public WebpResourceDecoder(Context context) {
    // Takes the bitmap pool from p.b(context) and delegates to the two-argument constructor.
    this(context, p.b(context));
  }

  public WebpResourceDecoder(Context context, BitmapPool bitmapPool) {
    this.b = context;
    this.c = bitmapPool;
  }

  @Override
  public final com.bumptech.glide.load.resource.gif.d decode(InputStream source, int width, int height) {
    byte[] bytes = a(source);
    return a(bytes, width, height);
  }

  private static byte[] a(InputStream inputStream) {
    try {
      // available() only sets the output stream's starting capacity; the loop still reads to end
      // of stream, so a low estimate only makes the stream grow.
      final int bufferSize = inputStream.available();
      final ByteArrayOutputStream outStream = new ByteArrayOutputStream(bufferSize);
      // The read buffer is never smaller than 16 KiB: available() returning 0 gives 16384 bytes,
      // and 100000 gives 100000.
      final byte[] buffer = new byte[Math.max(bufferSize, 16 * 1024)];
      for (int len; (len = inputStream.read(buffer)) != -1;) {
        outStream.write(buffer, 0, len);
      }
      outStream.flush();
      return outStream.toByteArray();
    } catch (IOException e) {
      // A read failure yields null instead of throwing.
      return null;
    }
  }

  private com.bumptech.glide.load.resource.gif.d a(byte[] bytes, int width, int height) {

    final Bitmap frameFirst = a(bytes);
    if (frameFirst == null) {
      // Without a bitmap no resource is built, so decode returns null.
      return null;
    }

    final UnitTransformation<Bitmap> unitTransformation = UnitTransformation.get();
    final b gifDrawable = new b(b,
        null, c, unitTransformation, width, height, null, bytes, frameFirst, ImageHeaderParser.ImageType.ANIMATED_WEBP);

    return new com.bumptech.glide.load.resource.gif.d(gifDrawable);
  }

  private Bitmap a(byte[] bytes) {

    // A new decoder on each call, so no decoder state is shared between decodes.
    final WebpDecoder decoder = new WebpDecoder();
    decoder.a(bytes);
    decoder.a.d();
    return decoder.b();
  }

  @Override
  public final String getId() {
    return "";
  }
}
