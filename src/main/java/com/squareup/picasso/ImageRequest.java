package com.squareup.picasso;

/**
 * An image request of model type T and resource type R, as ForwardingRequestListener reports it.
 */
public interface ImageRequest<T, R> {
  /**
   * @return the model (url, uri, file) the request loads
   */
  T getModel();
}
