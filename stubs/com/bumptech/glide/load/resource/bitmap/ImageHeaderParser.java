// Stands in for the Glide fork's image header parser (only the image type the WebP decoder names).
package com.bumptech.glide.load.resource.bitmap;

public final class ImageHeaderParser {

  private ImageHeaderParser() {
  }

  /** The kind of image a stream holds. */
  public enum ImageType {
    ANIMATED_WEBP
  }
}
