package com.squareup.picasso;

/**
 * A Glide request listener that passes each event to an optional wrapped listener, to
 * {@code Picasso.c} and to an optional {@link y}. Only the answer of the {@link y} is returned.
 *
 * @param <T> The type of model that will end up being displayed.
 * @param <R> The type of resource that will end up being decoded.
 */
public final class h<T, R> implements com.bumptech.glide.request.RequestListener<T, R> {
  private i<T, R> b;
  private String d;
  y<T, R> a;
  private com.bumptech.glide.request.RequestListener<T, R> c;

  h(i<T, R> imageRequest, String key,
      com.bumptech.glide.request.RequestListener<T, R> delegate) {
    this.b = imageRequest;
    this.d = key;
    this.c = delegate;
  }

  /**
   * May be set after construction. While it is null, both callbacks return false.
   */
  final void a(y<T, R> listener) {
    this.a = listener;
  }

  @Override
  public final boolean onException(Exception e, T model, com.bumptech.glide.request.target.Target<R> target, boolean isFirstResource) {
    // The wrapped listener's answer is ignored; it is only notified.
    if (c != null) {
      c.onException(e, model, target, isFirstResource);
    }
    // Picasso.c is always notified, whether or not the other listeners exist.
    Picasso.c.onException(e, model, target, isFirstResource);
    if (a != null) {
      return a.a(e, model, isFirstResource);
    }

    return false;
  }

  @Override
  public final boolean onResourceReady(R resource, T model, com.bumptech.glide.request.target.Target<R> target, boolean isFromMemoryCache,
                            boolean isFirstResource) {
    // Same order as on failure: the wrapped listener, then Picasso.c, then a. Only a's answer
    // counts.
    if (c != null) {
      c.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
    }
    Picasso.c.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
    if (a != null) {
      return a.a(resource, model, isFromMemoryCache, isFirstResource);
    }

    return false;
  }
}
