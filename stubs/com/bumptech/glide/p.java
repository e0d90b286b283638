// Stands in for the Glide fork's process-wide holder of the bitmap pool (the obfuscated name its callers use).
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.c_2;

public final class p {

  private p() {
  }

  /** The process's bitmap pool. */
  public static final class a {
    public static final c_2 b = new c_2((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 16));

    private a() {
    }
  }

  /** @return the process's bitmap pool */
  public static c_2 b(Context context) {
    return a.b;
  }
}
