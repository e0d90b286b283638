package com.squareup.picasso;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decode an ImageVideo stream to a bitmap and then wrap it in a {@link com.bumptech.glide.load.resource.bitmap.d}
 * and then wrap that in a {@link com.bumptech.glide.load.resource.gifbitmap.a_2}. Without a stream, a null
 * bitmap is wrapped.
 */
public final class r
    implements com.bumptech.glide.load.d<com.bumptech.glide.load.model.g, com.bumptech.glide.load.resource.gifbitmap.a_2> {

  private d a;

  r(d decoder) {
    this.a = decoder;
  }

  @Override
  public final com.bumptech.glide.load.engine.j<com.bumptech.glide.load.resource.gifbitmap.a_2> a(
      com.bumptech.glide.load.model.g source, int width, int height) throws IOException {
    InputStream is = source.a;
    Bitmap bitmap = null;
    try {
      if (is != null) {
        bitmap = a.a(is, width, height);
      }
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException ignored) {}
      }
    }
    com.bumptech.glide.load.resource.bitmap.d bitmapResource =
        com.bumptech.glide.load.resource.bitmap.d.a(bitmap, null,
            com.bumptech.glide.p.a.b);
    com.bumptech.glide.load.resource.gifbitmap.a_2 result =
        new com.bumptech.glide.load.resource.gifbitmap.a_2(bitmapResource, null);
    return new com.bumptech.glide.load.resource.gifbitmap.b(
        result);
  }

  @Override
  public final String a() {
    return "com.squareup.picasso.PicassoImageVideoBitmapDecoder";
  }
}
