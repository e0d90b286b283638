// Stands in for the Glide fork's request listener (the obfuscated name the app's Picasso fork uses).
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.m;

/**
 * Told when a request fails or its resource is ready; true means the listener handled it.
 */
public interface e<T, R> {
  boolean a(Exception e, T model, m<R> target, boolean isFirstResource);

  boolean a(R resource, T model, m<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
