package com.squareup.picasso;

/**
 * An image request of model type T and resource type R, as the request listener h reports it.
 */
public interface i<T, R> {
  /**
   * @return the model (url, uri, file) the request loads
   */
  T a();
}
