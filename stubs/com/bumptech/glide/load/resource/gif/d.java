// Stands in for the Glide fork's animated drawable resource (the obfuscated name the WebP decoder uses).
package com.bumptech.glide.load.resource.gif;

import com.bumptech.glide.load.engine.j;

public class d implements j<b> {
  private final b drawable;

  public d(b drawable) {
    this.drawable = drawable;
  }

  public b b() {
    return drawable;
  }
}
