/*
 * Decodes the stream held by an ImageVideoWrapper through the StreamBitmapDecoder given at
 * construction and closes the stream afterwards. The bitmap is wrapped in a BitmapResource
 * obtained with com.bumptech.glide.p.a.b, then in an a_2 with a null second argument, then in a
 * gifbitmap b that is returned.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decode an ImageVideo stream to a bitmap and then wrap it in a {@link com.bumptech.glide.load.resource.bitmap.BitmapResource}
 * and then wrap that in a {@link com.bumptech.glide.load.resource.gifbitmap.a_2}. Without a stream, a null
 * bitmap is wrapped.
 */
public final class PicassoImageVideoBitmapDecoder
    implements com.bumptech.glide.load.ResourceDecoder<com.bumptech.glide.load.model.ImageVideoWrapper, com.bumptech.glide.load.resource.gifbitmap.a_2> {

  private StreamBitmapDecoder streamDecoder;

  PicassoImageVideoBitmapDecoder(StreamBitmapDecoder decoder) {
    this.streamDecoder = decoder;
  }

  @Override
  public final com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gifbitmap.a_2> decode(
      com.bumptech.glide.load.model.ImageVideoWrapper source, int width, int height) throws IOException {
    InputStream is = source.getStream();
    // Stays null when source.getStream() returns null; decoding is then skipped and the null
    // bitmap is still passed to BitmapResource.obtain.
    Bitmap bitmap = null;
    try {
      if (is != null) {
        bitmap = streamDecoder.decode(is, width, height);
      }
    } finally {
      if (is != null) {
        try {
          // Close errors are swallowed, while errors from the stream decoder still propagate once
          // the stream is closed.
          is.close();
        } catch (IOException ignored) {}
      }
    }
    com.bumptech.glide.load.resource.bitmap.BitmapResource bitmapResource =
        com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap,
            com.bumptech.glide.p.a.b);
    com.bumptech.glide.load.resource.gifbitmap.a_2 result =
        new com.bumptech.glide.load.resource.gifbitmap.a_2(bitmapResource, null);
    return new com.bumptech.glide.load.resource.gifbitmap.b(
        result);
  }

  @Override
  public final String getId() {
    return "com.squareup.picasso.PicassoImageVideoBitmapDecoder";
  }
}
