// Stands in for the Glide fork's image header parser (only the image type the WebP decoder names).
// Glide 3.7.0's ImageType has no ANIMATED_WEBP; this class takes the place of that jar's ImageHeaderParser.
package com.bumptech.glide.load.resource.bitmap;

public final class ImageHeaderParser {

  private ImageHeaderParser() {
  }

  /** The kind of image a stream holds. */
  public enum ImageType {
    ANIMATED_WEBP
  }
}
