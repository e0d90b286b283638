package com.sankuai.meituan.android.knb.proxy.util;

import java.util.Map;

/**
 * A proxied answer as the WebView takes it: the mime type and the response headers.
 */
public final class ProxyResponseData {
    public String mimeType;
    public Map<String, String> headers;
}
