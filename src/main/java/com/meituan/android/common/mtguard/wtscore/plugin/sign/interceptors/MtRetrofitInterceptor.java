/*
 * Signs each request of the retrofit2 client this interceptor is installed in. It copies the
 * request's headers, user agent and content type, and turns the URL into a URI. It then asks
 * AddSigUtils.get, post or other for a signed address, passing the body bytes for non-GET methods.
 * A signed address replaces the URL and each signature header is added through a new builder;
 * without one, the original request proceeds. Unlike the OkHttp interceptors it catches nothing,
 * so an IOException from writing the body reaches the caller.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors;

import android.text.TextUtils;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.core.AddSigUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Retrofit interceptor that sends each request on with a signed URL and the signing headers; if
 * no signed URL comes back, the request goes on unchanged.
 */
public class MtRetrofitInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> signHeaders = new HashMap<>();
        HashMap<String, String> originalHeaders = new HashMap<>();
        // Repeated header names keep only the last value.
        for (Header header : request.headers()) {
            originalHeaders.put(header.getName(), header.getValue());
        }
        String userAgent = request.header("User-Agent");
        RequestBody body = request.body();
        // A non-empty body content type wins over the Content-Type header.
        String contentType = body != null && !TextUtils.isEmpty(body.contentType())
                ? body.contentType() : request.header("Content-Type");
        URI uri = HttpUrl.parse(request.url()).uri();
        URI signUri;
        // The method compare ignores case, so "GET" also takes this path.
        if ("get".equalsIgnoreCase(request.method())) {
            signUri = AddSigUtils.get(uri, userAgent, contentType, signHeaders);
        } else {
            boolean post = "post".equalsIgnoreCase(request.method());
            // A POST body is always signed; for other methods only a body of known positive length.
            byte[] bytes = null;
            // For example, a PUT whose contentLength is -1 (unknown) is signed with a null body.
            if (body != null && (post || body.contentLength() > 0)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                body.writeTo(out);
                bytes = out.toByteArray();
            }
            signUri = post
                    ? AddSigUtils.post(uri, bytes, userAgent, contentType, signHeaders, originalHeaders)
                    : AddSigUtils.other(uri, bytes, userAgent, contentType, signHeaders, request.method(), originalHeaders);
        }
        if (signUri == null) {
            return chain.proceed(request);
        }
        // toASCIIString percent-encodes non-ASCII characters, so the builder gets a plain URL
        // string.
        Request.Builder builder = request.newBuilder().url(signUri.toASCIIString());
        for (Map.Entry<String, String> entry : signHeaders.entrySet()) {
            builder.addHeaders(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
