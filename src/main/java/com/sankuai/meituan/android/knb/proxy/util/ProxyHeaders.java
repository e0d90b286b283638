package com.sankuai.meituan.android.knb.proxy.util;

/**
 * The cross-origin facts of a page's sub-resource request: the page's origin and the headers it
 * asked to send, given back to the page as CORS answer headers.
 */
public final class ProxyHeaders {
    public final String origin;
    public final String requestHeaders;

    public ProxyHeaders(String origin, String requestHeaders) {
        this.origin = origin;
        this.requestHeaders = requestHeaders;
    }
}
