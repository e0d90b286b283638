// Stands in for the Glide fork's empty signature (a key part that adds nothing).
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
  private static final EmptySignature INSTANCE = new EmptySignature();

  private EmptySignature() {
  }

  public static EmptySignature obtain() {
    return INSTANCE;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // An empty signature adds nothing to the key.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
