package com.squareup.picasso;

/**
 * Something that must know the size the image is shown at (bitmap transformations).
 */
public interface ad {
  void a(int width, int height);
}
