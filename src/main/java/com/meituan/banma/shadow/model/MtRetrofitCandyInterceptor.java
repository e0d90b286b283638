/*
 * Rewrites each outgoing OkHttp request through the CandyUtils processors before it continues down
 * the interceptor chain. intercept gathers the user agent, the content type, a copy of the current
 * headers from initOriginalHeaders, and, for POST and other non-GET methods, the serialized body.
 * It passes these to the processor matching the HTTP method. When a processor returns a URI, the
 * request is rebuilt with that URL plus every header the processor placed in candyHeaders;
 * otherwise, including when processing throws, the request proceeds unchanged.
 */
package com.meituan.banma.shadow.model;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.candy.CandyUtils;
import com.meituan.android.common.candy.CandyVersion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class MtRetrofitCandyInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context handed to every CandyUtils processor call.
     */
    private Context mContext;

    public MtRetrofitCandyInterceptor(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = MtRetrofitCandyInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "c664347c1aa39c6fbb55b861c1c95759", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "c664347c1aa39c6fbb55b861c1c95759");
            return;
        }
        this.mContext = context;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        URI candyUri = null;
        byte[] bodyBytes;
        Object[] params = {chain};
        ChangeQuickRedirect changeQuickRedirect = MtRetrofitCandyInterceptor.changeQuickRedirect;
        boolean patched = PatchProxy.isSupport(params, this, changeQuickRedirect, false, "763c0561f47b29513646df364b9b5c98", 4611686018427387904L);
        if (patched) {
            return (Response) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "763c0561f47b29513646df364b9b5c98");
        }
        Request request = chain.request();
        Map<String, String> candyHeaders = new HashMap<>();
        HashMap<String, String> originalHeaders = new HashMap<>();
        String userAgent = request.header("User-Agent");
        RequestBody body = request.body();
        // The body's media type wins. The Content-Type header is used only when there is no body
        // or the body declares no type, and that header may itself be null.
        String contentType = (body == null || body.contentType() == null) ? "" : body.contentType().toString();
        if (TextUtils.isEmpty(contentType)) {
            contentType = request.header("Content-Type");
        }
        initOriginalHeaders(originalHeaders, request);
        // Body bytes are copied out through an okio Buffer into this stream; both are closed in
        // the finally block whichever branch ran.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Buffer buffer = new Buffer();
        try {
            // Method names are compared ignoring case, so "Post" and "POST" take the same branch.
            if (request.method().equalsIgnoreCase("post")) {
                if (request.body() != null) {
                    request.body().writeTo(buffer);
                    buffer.writeTo(byteArrayOutputStream);
                    bodyBytes = byteArrayOutputStream.toByteArray();
                } else {
                    bodyBytes = null;
                }
                // The processor fills candyHeaders as an output. originalHeaders is supplied for
                // POST and other methods but not for GET.
                candyUri = CandyUtils.candyProcessorPost(this.mContext, request.url().uri(), bodyBytes, userAgent, contentType, candyHeaders, originalHeaders, CandyVersion.Ver1_1, null);
                request = request.newBuilder().build();
            } else if (request.method().equalsIgnoreCase("get")) {
                candyUri = CandyUtils.candyProcessorGet(this.mContext, request.url().uri(), userAgent, contentType, candyHeaders, CandyVersion.Ver1_1, null);
            } else {
                byte[] otherBodyBytes = null;
                // Unlike POST, other methods send a body only when contentLength is positive, so a
                // body of unknown length (-1) or zero length is passed as null.
                if (request.body() != null && request.body().contentLength() > 0) {
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    request.body().writeTo(buffer);
                    buffer.writeTo(byteArrayOutputStream);
                    otherBodyBytes = byteArrayOutputStream.toByteArray();
                }
                candyUri = CandyUtils.candyProcessorOther(this.mContext, request.url().uri(), otherBodyBytes, userAgent, contentType, candyHeaders, request.method(), originalHeaders, CandyVersion.Ver1_1, null);
            }
        } catch (Exception e) {
        } finally {
            byteArrayOutputStream.close();
            buffer.close();
        }
        // A null URI covers both a processor returning null and an exception swallowed above, and
        // in either case the request goes on as it is.
        if (candyUri == null) {
            return chain.proceed(request);
        }
        // toASCIIString keeps non-ASCII characters percent-encoded for OkHttp's URL parser.
        // addHeader appends, so a name already on the request gains a second value instead of
        // being replaced.
        Request.Builder builder = request.newBuilder().url(candyUri.toASCIIString());
        for (Map.Entry<String, String> entry : candyHeaders.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }

    /**
     * Copies headers by position into the map. Because a map keeps one value per name, a header
     * repeated on the request ends up with only its last value.
     */
    private void initOriginalHeaders(Map<String, String> map, Request request) {
        Object[] params = {map, request};
        ChangeQuickRedirect changeQuickRedirect = MtRetrofitCandyInterceptor.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "7479e9e35cdcfdfd17fd7fc63c4367f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "7479e9e35cdcfdfd17fd7fc63c4367f8");
            return;
        }
        int length = request.headers().size();
        for (int i = 0; i < length; i++) {
            map.put(request.headers().name(i), request.headers().value(i));
        }
    }
}
