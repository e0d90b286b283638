package com.squareup.picasso;

import android.net.Uri;

/**
 * The request builder under the name most of the app uses (Picasso.o(context).d(url)).
 */
public final class x extends RequestCreator {
  x(Picasso picasso, Uri uri, int resourceId) {
    super(picasso, uri, resourceId);
  }
}
