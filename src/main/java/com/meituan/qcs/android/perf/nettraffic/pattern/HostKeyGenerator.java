/*
 * Produces a TrafficNode key by passing the URL to UrlUtils.getHost, unless a PatchProxy redirect
 * takes over the call first.
 */
package com.meituan.qcs.android.perf.nettraffic.pattern;

import com.meituan.qcs.android.perf.nettraffic.TrafficNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 第二层节点的key自动生成，即根据URL获取Host
 */
public final class HostKeyGenerator implements TrafficNode.KeyGenerator {
    /**
     * Static hook read on each call and passed to PatchProxy, which decides whether the method
     * body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final String generateKey(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports support, its dispatched result, cast to String, becomes the key
        // and getHost is never reached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a05702f294a6f9cac8a2484448c0984", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a05702f294a6f9cac8a2484448c0984");
        }
        return com.meituan.qcs.android.perf.nettraffic.tools.UrlUtils.getHost(url);
    }
}
