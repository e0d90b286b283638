package com.squareup.picasso;

/**
 * A Glide request listener that passes each event to an optional wrapped listener, to
 * {@code Picasso.requestListener} and to an optional {@link RequestListener}. Only the answer of
 * the {@link RequestListener} is returned.
 *
 * @param <T> The type of model that will end up being displayed.
 * @param <R> The type of resource that will end up being decoded.
 */
public final class ForwardingRequestListener<T, R> implements com.bumptech.glide.request.RequestListener<T, R> {
  private ImageRequest<T, R> imageRequest;
  private String key;
  RequestListener<T, R> listener;
  private com.bumptech.glide.request.RequestListener<T, R> delegate;

  ForwardingRequestListener(ImageRequest<T, R> imageRequest, String key,
      com.bumptech.glide.request.RequestListener<T, R> delegate) {
    this.imageRequest = imageRequest;
    this.key = key;
    this.delegate = delegate;
  }

  /**
   * May be set after construction. While it is null, both callbacks return false.
   */
  final void setListener(RequestListener<T, R> listener) {
    this.listener = listener;
  }

  @Override
  public final boolean onException(Exception e, T model, com.bumptech.glide.request.target.Target<R> target, boolean isFirstResource) {
    // The wrapped listener's answer is ignored; it is only notified.
    if (delegate != null) {
      delegate.onException(e, model, target, isFirstResource);
    }
    // Picasso.requestListener is always notified, whether or not the other listeners exist.
    Picasso.requestListener.onException(e, model, target, isFirstResource);
    if (listener != null) {
      return listener.onException(e, model, isFirstResource);
    }

    return false;
  }

  @Override
  public final boolean onResourceReady(R resource, T model, com.bumptech.glide.request.target.Target<R> target, boolean isFromMemoryCache,
                            boolean isFirstResource) {
    // Same order as on failure: the wrapped listener, then Picasso.requestListener, then listener.
    // Only listener's answer counts.
    if (delegate != null) {
      delegate.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
    }
    Picasso.requestListener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
    if (listener != null) {
      return listener.onResourceReady(resource, model, isFromMemoryCache, isFirstResource);
    }

    return false;
  }
}
