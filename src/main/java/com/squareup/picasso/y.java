package com.squareup.picasso;

/**
 * Listener of one image request: told when the load fails or its resource is ready. Returning
 * true means the listener has handled the result itself.
 */
public interface y<T, R> {
  boolean a(Exception e, T model, boolean isFirstResource);

  boolean a(R resource, T model, boolean isFromMemoryCache, boolean isFirstResource);
}
