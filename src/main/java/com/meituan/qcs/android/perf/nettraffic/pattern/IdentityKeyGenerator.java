/*
 * Produces a TrafficNode key that is the input string itself, with no PatchProxy check.
 */
package com.meituan.qcs.android.perf.nettraffic.pattern;

import com.meituan.qcs.android.perf.nettraffic.TrafficNode;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 直接以传入的字符串作为key
 */
public final class IdentityKeyGenerator implements TrafficNode.KeyGenerator {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public final String generateKey(String url) {
    // Equal strings give equal keys; null in gives null out.
    return url;
  }
}
