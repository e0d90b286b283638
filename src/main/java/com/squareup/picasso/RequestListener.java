package com.squareup.picasso;

/**
 * Listener of one image request: told when the load fails or its resource is ready. Returning
 * true means the listener has handled the result itself.
 */
public interface RequestListener<T, R> {
  boolean onException(Exception e, T model, boolean isFirstResource);

  boolean onResourceReady(R resource, T model, boolean isFromMemoryCache, boolean isFirstResource);
}
