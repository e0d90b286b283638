/*
 * Signs Apache HttpClient requests in place as they pass through the client's interceptor chain.
 * process wraps sign, so any throwable is logged and the request carries on untouched. sign
 * collects the address, method, user agent and content type, and for non-GET requests also the
 * body and all headers. It then asks AddSigUtils.get, post or other for a signed address while
 * that call fills a header map. Only a non-null address leads to changes: the address is set where
 * the request type allows, and every signature header is set on the request.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.core.AddSigUtils;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpRequestWrapper;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Signs each Apache HttpClient request through AddSigUtils: the signed address replaces the
 * original where the request allows it, and the signature headers are added. A request that
 * cannot be signed goes out unchanged.
 */
public class CandyHttpRequestInterceptor implements HttpRequestInterceptor {

    @Override
    public void process(HttpRequest request, HttpContext context) {
        try {
            sign(request);
        } catch (Throwable e) {
            MTGuardLog.error(e);
        }
    }

    private static void sign(HttpRequest request) throws Exception {
        // Wrapper and base requests give their own URI object. Any other request's line is parsed,
        // and a line that is not a valid URI throws, which process logs.
        URI uri = request instanceof HttpRequestWrapper ? ((HttpRequestWrapper) request).getURI()
                : request instanceof HttpRequestBase ? ((HttpRequestBase) request).getURI()
                : URI.create(request.getRequestLine().getUri());
        String method = request.getRequestLine().getMethod();
        Header userAgentHeader = request.getFirstHeader("User-Agent");
        String userAgent = userAgentHeader == null ? null : userAgentHeader.getValue();
        HttpEntity entity = request instanceof HttpEntityEnclosingRequest
                ? ((HttpEntityEnclosingRequest) request).getEntity() : null;
        // The entity's own content type wins over a Content-Type header.
        Header typeHeader = entity != null && entity.getContentType() != null
                ? entity.getContentType() : request.getFirstHeader("Content-Type");
        String contentType = typeHeader == null ? null : typeHeader.getValue();
        Map<String, String> sigHeaders = new HashMap<>();
        URI signedUri;
        if ("GET".equalsIgnoreCase(method)) {
            signedUri = AddSigUtils.get(uri, userAgent, contentType, sigHeaders);
        } else {
            // Only a repeatable entity is read, since reading a one-time stream here would leave
            // nothing to send; any other body is signed as empty.
            byte[] bytes = entity != null && entity.isRepeatable() ? EntityUtils.toByteArray(entity) : new byte[0];
            Map<String, String> original = new HashMap<>();
            // Repeated header names keep only the last value.
            for (Header header : request.getAllHeaders()) {
                original.put(header.getName(), header.getValue());
            }
            if ("POST".equalsIgnoreCase(method)) {
                signedUri = AddSigUtils.post(uri, bytes, userAgent, contentType, sigHeaders, original);
            } else {
                signedUri = AddSigUtils.other(uri, bytes, userAgent, contentType, sigHeaders, method, original);
            }
        }
        if (signedUri == null) {
            return;
        }
        // A request of another type keeps its address but still gets the headers below.
        if (request instanceof HttpRequestWrapper) {
            ((HttpRequestWrapper) request).setURI(signedUri);
        } else if (request instanceof HttpRequestBase) {
            ((HttpRequestBase) request).setURI(signedUri);
        }
        for (Map.Entry<String, String> e : sigHeaders.entrySet()) {
            // setHeader replaces any header of the same name rather than adding a second one.
            request.setHeader(e.getKey(), e.getValue());
        }
    }
}
