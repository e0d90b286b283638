// Stands in for the Glide fork's resource decoder (the obfuscated name the app's Picasso fork uses).
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.j;

import java.io.IOException;

/**
 * Decodes a source of type T into a resource of type Z no larger than width x height.
 */
public interface d<T, Z> {
  j<Z> a(T source, int width, int height) throws IOException;

  /** @return the decoder's id (part of the cache key of what it decodes) */
  String a();
}
