package com.sankuai.meituan.android.knb.proxy.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Cross-origin handling of the web resource proxy: preflight requests are answered locally, and
 * the origin facts of other requests are kept for the answer.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ProxyCorsUtil {

    private ProxyCorsUtil() {
    }

    private static String header(Map<String, String> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * For a preflight (OPTIONS) request, the headers that allow the page's origin, method and
     * headers; null for any other request.
     */
    public static Map<String, String> getOptionsMap(WebResourceRequest request) {
        if (!"OPTIONS".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        Map<String, String> headers = request.getRequestHeaders();
        Map<String, String> cors = new HashMap<>();
        String origin = header(headers, "Origin");
        cors.put("Access-Control-Allow-Origin", origin == null ? "*" : origin);
        String method = header(headers, "Access-Control-Request-Method");
        cors.put("Access-Control-Allow-Methods", method == null ? "GET, POST" : method);
        String requested = header(headers, "Access-Control-Request-Headers");
        if (requested != null) {
            cors.put("Access-Control-Allow-Headers", requested);
        }
        cors.put("Access-Control-Allow-Credentials", "true");
        return cors;
    }

    public static ProxyRequestData toRequestData(WebResourceRequest request) {
        ProxyRequestData data = new ProxyRequestData();
        data.headers = request.getRequestHeaders() == null ? new HashMap<String, String>()
            : new HashMap<>(request.getRequestHeaders());
        data.origin = header(data.headers, "Origin");
        data.requestHeaders = header(data.headers, "Access-Control-Request-Headers");
        return data;
    }
}
