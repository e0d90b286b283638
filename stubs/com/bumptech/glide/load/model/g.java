// Stands in for the Glide fork's image/video source wrapper (the obfuscated name the app's Picasso fork uses).
package com.bumptech.glide.load.model;

import java.io.InputStream;

/**
 * The source of an image: its stream (null when there is none).
 */
public class g {
  public final InputStream a;

  public g(InputStream stream) {
    this.a = stream;
  }
}
