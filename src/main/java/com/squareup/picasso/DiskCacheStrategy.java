package com.squareup.picasso;

/**
 * Which loaded data a request keeps in the disk cache.
 */
public enum DiskCacheStrategy {
  /** The downloaded source is kept. */
  ALL,
  /** Nothing is kept. */
  NONE,
  /** The downloaded source is kept. */
  SOURCE,
  /** Only the decoded result would be kept; here the same as SOURCE. */
  RESULT;

  final boolean cachesSource() {
    return this != NONE;
  }
}
