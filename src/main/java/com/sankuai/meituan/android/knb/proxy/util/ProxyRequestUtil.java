package com.sankuai.meituan.android.knb.proxy.util;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a page's request through the app's HTTP client in place of the WebView and turns the
 * answer into what the WebView takes. Bodies are not sent (the WebView does not hand them out),
 * so only body-less requests go through unchanged.
 */
public final class ProxyRequestUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ProxyRequestUtil() {
    }

    /** Sends the request with the page's headers and the WebView's cookies for the url. */
    public static Response execute(Map<String, String> headers, String url, String method,
                                   Interceptor interceptor) throws IOException {
        return execute(headers, url, method, null, interceptor);
    }

    /** As above; with cors set, the answer carries the CORS headers that let the page read it. */
    public static Response execute(Map<String, String> headers, String url, String method,
                                   ProxyHeaders cors, Interceptor interceptor) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        if (!TextUtils.isEmpty(cookies)) {
            builder.header("Cookie", cookies);
        }
        builder.method(method == null ? "GET" : method.toUpperCase(), null);
        OkHttpClient client = CLIENT;
        if (interceptor != null) {
            client = CLIENT.clone();
            client.interceptors().add(interceptor);
        }
        Response response = client.newCall(builder.build()).execute();
        if (cors == null) {
            return response;
        }
        Response.Builder answer = response.newBuilder()
            .header("Access-Control-Allow-Origin", cors.origin == null ? "*" : cors.origin)
            .header("Access-Control-Allow-Credentials", "true");
        if (cors.requestHeaders != null) {
            answer.header("Access-Control-Allow-Headers", cors.requestHeaders);
        }
        return answer.build();
    }

    /** Whether the answer can stand for the page: a success with a body. */
    public static boolean isValid(Response response) {
        return response != null && response.isSuccessful() && response.body() != null;
    }

    public static InputStream getBody(Response response) throws IOException {
        return response.body().byteStream();
    }

    /**
     * The answer's headers for the WebView (one value each); cookies it sets go into the WebView's
     * cookie store for the url, and the content length and encoding are dropped since the body is
     * handed over decoded.
     */
    public static Map<String, String> getHeaders(Response response, String url) {
        Map<String, String> result = new HashMap<>();
        Headers headers = response.headers();
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            if ("Set-Cookie".equalsIgnoreCase(name)) {
                CookieManager.getInstance().setCookie(url, headers.value(i));
            } else if (!"Content-Length".equalsIgnoreCase(name) && !"Content-Encoding".equalsIgnoreCase(name)) {
                result.put(name, headers.value(i));
            }
        }
        return result;
    }

    public static ProxyResponseData toResponseData(Response response) {
        ProxyResponseData data = new ProxyResponseData();
        MediaType type = response.body() == null ? null : response.body().contentType();
        data.mimeType = type == null ? "" : type.type() + "/" + type.subtype();
        data.headers = getHeaders(response, response.request().urlString());
        return data;
    }
}
