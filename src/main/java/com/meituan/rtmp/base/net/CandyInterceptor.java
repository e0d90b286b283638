/*
 * Interceptor that passes each outgoing request's URL, User-Agent, content type, headers and,
 * where there is one, its body bytes to CandyUtils. CandyUtils returns a rewritten URI and fills a
 * map of headers to add. intercept chooses candyProcessorPost, candyProcessorGet or
 * candyProcessorOther from the HTTP method, then sends a request rebuilt with the returned URI and
 * the collected headers. When the URL cannot be turned into a java.net.URI, or a processor returns
 * null, the request goes on unchanged.
 */
package com.meituan.rtmp.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.candy.CandyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public final class CandyInterceptor implements Interceptor {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The application context is kept for the CandyUtils calls, so the interceptor does not hold
     * the context that was passed in.
     */
    private Context appContext;

    public CandyInterceptor(Context context) {
        Object[] obj = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "f466fbbb4c641bbf140975e0819c8630", 4611686018427387904L)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "f466fbbb4c641bbf140975e0819c8630");
        } else {
            this.appContext = context.getApplicationContext();
        }
    }

    @Override
    public final RawResponse intercept(Chain chain) throws IOException {
        URI candyProcessorOther;
        Object[] obj = new Object[]{chain};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect, false, "4a0738f2fac49028fb79e7f677a82830", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(obj, this, changeQuickRedirect, false, "4a0738f2fac49028fb79e7f677a82830");
        }
        Request request = chain.request();
        URI uri = null;
        // Output map that the processor fills with headers to append to the outgoing request.
        HashMap<String, String> addedHeaders = new HashMap<>();
        // Input snapshot of the current headers, passed to the POST and other-method processors
        // but not to the GET one.
        HashMap<String, String> requestHeaders = new HashMap<>();
        String header = request.header("User-Agent");
        String contentType = "";
        RequestBody body = request.body();
        // A non-empty content type on the body takes precedence; for example, a body whose content
        // type is empty together with a Content-Type header of application/json gives
        // application/json.
        if (body != null && body.contentType() != null && body.contentType().length() > 0) {
            contentType = body.contentType();
        }
        if (TextUtils.isEmpty(contentType)) {
            contentType = request.header("Content-Type");
        }
        copyHeaders(requestHeaders, request);
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // Method names are compared without regard to case, so "post" and "POST" both take
            // this branch.
            if (request.method().equalsIgnoreCase("post")) {
                ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                // The whole POST body is copied into memory so the processor can work on its
                // bytes.
                request.body().writeTo(byteArrayOutputStream2);
                candyProcessorOther = CandyUtils.candyProcessorPost(this.appContext, new URI(request.url()), byteArrayOutputStream2.toByteArray(), header, contentType, addedHeaders, requestHeaders);
                byteArrayOutputStream = byteArrayOutputStream2;
                request = request.newBuilder().build();
            } else if (request.method().equalsIgnoreCase("get")) {
                candyProcessorOther = CandyUtils.candyProcessorGet(this.appContext, new URI(request.url()), header, contentType, addedHeaders);
            } else {
                byte[] bodyBytes = null;
                RequestBody body2 = request.body();
                // A body whose contentLength is zero or negative is passed as null bytes, and so
                // is a missing body.
                if (body2 != null && body2.contentLength() > 0) {
                    ByteArrayOutputStream byteArrayOutputStream3 = new ByteArrayOutputStream();
                    request.body().writeTo(byteArrayOutputStream3);
                    bodyBytes = byteArrayOutputStream3.toByteArray();
                    byteArrayOutputStream = byteArrayOutputStream3;
                }
                URI uri2 = new URI(request.url());
                Context context = this.appContext;
                String method = request.method();
                candyProcessorOther = CandyUtils.candyProcessorOther(context, uri2, bodyBytes, header, contentType, addedHeaders, method, requestHeaders);
            }
            uri = candyProcessorOther;
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
        } catch (URISyntaxException unused) {
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
        } catch (Throwable th) {
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
            // Any other failure is rethrown after the buffer is closed, so the request is not
            // sent.
            throw th;
        }
        // This also covers a processor that returns null.
        if (uri == null) {
            return chain.proceed(request);
        }
        // The processed URI is used in ASCII form, and the headers collected in addedHeaders by the
        // processor are appended to the request.
        Request.Builder url = request.newBuilder().url(uri.toASCIIString());
        for (Map.Entry<String, String> entry : addedHeaders.entrySet()) {
            url.addHeader(entry.getKey(), entry.getValue());
        }
        return chain.proceed(url.build());
    }

    private void copyHeaders(Map<String, String> map, Request request) {
        Object[] objArr = {map, request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d494c9cda417dcdf2fb9bd7ab80d3b00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d494c9cda417dcdf2fb9bd7ab80d3b00");
            return;
        }
        // Headers are put into a HashMap by exact name, so for a repeated header such as two
        // Cookie lines only the last value is kept in the snapshot.
        int size = request.headers().size();
        for (int i = 0; i < size; i++) {
            map.put(((Header) request.headers().get(i)).getName(), ((Header) request.headers().get(i)).getValue());
        }
    }
}
