package com.sankuai.meituan.android.knb.proxy.util;

import java.util.Map;

/**
 * A page's sub-resource request as the proxy sends it: its headers, the page's origin and the
 * headers the page asked to send (Access-Control-Request-Headers).
 */
public final class ProxyRequestData {
    public Map<String, String> headers;
    public String origin;
    public String requestHeaders;
}
