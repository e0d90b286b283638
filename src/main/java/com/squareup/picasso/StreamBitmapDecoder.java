package com.squareup.picasso;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image stream into a bitmap no larger than the given size (used by the file and
 * stream decoders PicassoFileToStreamDecoder and PicassoImageVideoBitmapDecoder).
 */
public interface StreamBitmapDecoder {
  Bitmap decode(InputStream is, int width, int height) throws IOException;
}
