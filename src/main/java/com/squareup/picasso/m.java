package com.squareup.picasso;

import android.widget.ImageView;

/**
 * An {@link n} that holds an {@link ImageView}.
 */
public final class m extends n {
  ImageView imageView;

  public m(ImageView view) {
    super();
    // f stays false, so the n callbacks ignore results until a(true) is called.
    this.imageView = view;
  }
  final ImageView a() {
    return imageView;
  }
}
