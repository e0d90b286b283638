// Stands in for the image loader's cache key (the Glide fork the app's Picasso is built on).
package com.bumptech.glide.load;

import java.security.MessageDigest;

/**
 * Identifies an entry of the disk cache: a key feeds its identity into the digest that names the file.
 */
public interface Key {
  void updateDiskCacheKey(MessageDigest messageDigest);
}
