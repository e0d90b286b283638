// Stands in for the Glide fork's unit transformation (the obfuscated name the WebP decoder uses).
package com.bumptech.glide.load.resource;

/**
 * The transformation that leaves a resource as it is.
 */
public final class e<T> {
  @SuppressWarnings("rawtypes")
  private static final e UNIT = new e();

  private e() {
  }

  @SuppressWarnings("unchecked")
  public static <T> e<T> b() {
    return (e<T>) UNIT;
  }
}
