/*
 * Produces a TrafficNode key by passing the URL to UrlUtils.stripQuery, unless a PatchProxy
 * redirect takes over the call first.
 */
package com.meituan.qcs.android.perf.nettraffic.pattern;

import com.meituan.qcs.android.perf.nettraffic.TrafficNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 第一层节点的key自动生成，即获取到URL中?或=之前的字符串
 */
public final class PathKeyGenerator implements TrafficNode.KeyGenerator {
  /**
   * Static hook, as in HostKeyGenerator, passed into PatchProxy on every call.
   */
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public final String generateKey(String url) {
    // The same argument array goes to both PatchProxy calls, so a redirect sees the original URL.
    Object[] objArr = {url};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    // A supported redirect returns its own String result, and stripQuery is skipped.
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e6d8587bc5bb53dc627da604a93b474", 5188146770730811392L)) {
      return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e6d8587bc5bb53dc627da604a93b474");
    }
    // The exact cut point and behaviour on null input come from UrlUtils.stripQuery.
    return com.meituan.qcs.android.perf.nettraffic.tools.UrlUtils.stripQuery(url);
  }
}
