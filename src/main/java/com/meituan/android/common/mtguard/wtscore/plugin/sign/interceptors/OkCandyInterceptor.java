/*
 * Signs OkHttp 2 requests in the same way. intercept tries sign, logs any throwable, and proceeds
 * with either the signed request or the original. sign gathers the URI, user agent and content
 * type, and for every non-GET method reads the body into an okio buffer and copies the headers.
 * AddSigUtils.get, post or other then fills a map of signature headers and returns the signed
 * address. When that address is null, sign returns null and the request is sent as it came.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.core.AddSigUtils;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;

/**
 * Signs each OkHttp 2 request through AddSigUtils, as Ok3CandyInterceptor does for OkHttp 3: the
 * signed address replaces the original and the signature headers are added. A request that
 * cannot be signed goes out unchanged.
 */
public class OkCandyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Request signed = sign(request);
            if (signed != null) {
                request = signed;
            }
        } catch (Throwable e) {
            MTGuardLog.error(e);
        }
        return chain.proceed(request);
    }

    private static Request sign(Request request) throws IOException {
        URI uri = request.uri();
        String userAgent = request.header("User-Agent");
        RequestBody body = request.body();
        MediaType mediaType = body == null ? null : body.contentType();
        // The body's media type is preferred; the header is the fallback when the body has none.
        String contentType = mediaType != null ? mediaType.toString() : request.header("Content-Type");
        Map<String, String> sigHeaders = new HashMap<>();
        URI signedUri;
        if ("GET".equalsIgnoreCase(request.method())) {
            signedUri = AddSigUtils.get(uri, userAgent, contentType, sigHeaders);
        } else {
            // With no body, a non-GET request is signed over zero bytes.
            byte[] bytes = new byte[0];
            if (body != null) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                bytes = buffer.readByteArray();
            }
            Map<String, String> original = new HashMap<>();
            Headers headers = request.headers();
            // A header name given twice ends up with its last value only.
            for (int i = 0; i < headers.size(); i++) {
                original.put(headers.name(i), headers.value(i));
            }
            if ("POST".equalsIgnoreCase(request.method())) {
                signedUri = AddSigUtils.post(uri, bytes, userAgent, contentType, sigHeaders, original);
            } else {
                signedUri = AddSigUtils.other(uri, bytes, userAgent, contentType, sigHeaders, request.method(), original);
            }
        }
        if (signedUri == null) {
            return null;
        }
        // A relative signed address makes toURL throw; the catch in intercept then lets the
        // original through.
        Request.Builder builder = request.newBuilder().url(signedUri.toURL());
        for (Map.Entry<String, String> e : sigHeaders.entrySet()) {
            // Each signature header overwrites a same-named header already on the request.
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }
}
