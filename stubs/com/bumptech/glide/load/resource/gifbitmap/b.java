// Stands in for the Glide fork's resource of a bitmap-or-animation wrapper (the obfuscated name the app's Picasso fork uses).
package com.bumptech.glide.load.resource.gifbitmap;

import com.bumptech.glide.load.engine.j;

public class b implements j<a_2> {
  private final a_2 wrapper;

  public b(a_2 wrapper) {
    this.wrapper = wrapper;
  }

  public a_2 b() {
    return wrapper;
  }
}
