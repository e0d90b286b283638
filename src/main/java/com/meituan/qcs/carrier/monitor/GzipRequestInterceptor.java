/*
 * Rewrites outgoing requests that carry a body so the bytes sent are measured, and gzip-compressed
 * when the request declares no Content-Encoding. intercept builds a new request whose body is an
 * anonymous RequestBody from gzipBody. That body's writeTo layers GZIPOutputStream over a
 * CountingOutputStream over the network stream, or uses the counting stream alone. When that chain
 * is closed, CountingOutputStream.close adds the bytes it saw to the upload flow in
 * CarrierMetrics.
 */
package com.meituan.qcs.carrier.monitor;

import com.meituan.qcs.carrier.CarrierUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipRequestInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac36fe16fc20d714e025b6614a1c54a0", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac36fe16fc20d714e025b6614a1c54a0");
        }
        Request request = chain.request();
        if (request.body() == null) {
            // With no body there is nothing to compress or count, so the original request object
            // goes on unchanged.
            return chain.proceed(request);
        }
        // The request is rebuilt rather than modified, copying url, method, headers and origin; any
        // other request property not copied here is dropped.
        Request.Builder builder = new Request.Builder();
        builder.url(request.url());
        builder.method(request.method());
        builder.headers(request.headers());
        // Only compress bodies that don't already declare an encoding
        if (request.header("Content-Encoding") == null) {
            // addHeader cannot create a second value here, because this branch runs only when the
            // header is absent.
            builder.addHeader("Content-Encoding", "gzip");
            builder.body(gzipBody(request.body(), true));
        } else {
            // A body that is already encoded is not compressed again, but it is still wrapped so
            // its bytes are counted and its length is kept.
            builder.body(gzipBody(request.body(), false));
        }
        builder.origin(request.origin());
        return chain.proceed(builder.build());
    }

    private RequestBody gzipBody(final RequestBody requestBody, final boolean compress) {
        Object[] objArr = {requestBody, Byte.valueOf(compress ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The anonymous body keeps the original as its delegate: contentType comes from it, while
        // compress decides both the reported length and the stream layering.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5dc97bfd5299ca3cf4ddb51488463ddb", 4611686018427387904L) ? (RequestBody) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5dc97bfd5299ca3cf4ddb51488463ddb") : new RequestBody() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final String contentType() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa54b6edb35485151ffcf2d9b88fb417", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa54b6edb35485151ffcf2d9b88fb417") : requestBody.contentType();
            }

            @Override
            public final long contentLength() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56643ef18b43764a9dd711559a2aaed9", 4611686018427387904L)) {
                    return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56643ef18b43764a9dd711559a2aaed9")).longValue();
                } else if (compress) {
                    // The compressed size is only known after writeTo runs, so -1 is returned
                    // instead of the original length.
                    return -1;
                } else {
                    return requestBody.contentLength();
                }
            }

            @Override
            public final void writeTo(OutputStream outputStream) throws IOException {
                Object[] objArr = {outputStream};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ae2f406bbb68c55c0482c5b1ef23772", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ae2f406bbb68c55c0482c5b1ef23772");
                    return;
                }
                OutputStream closeable = null;
                try {
                    // GZIP wraps the counter, so the count covers the compressed bytes, including
                    // the gzip header and trailer. For example, a body writing 1000 bytes that
                    // GZIP turns into 300 reports 300 to addUploadFlow.
                    closeable = compress ? new GZIPOutputStream(GzipRequestInterceptor.this.countingStream(outputStream)) : GzipRequestInterceptor.this.countingStream(outputStream);
                    requestBody.writeTo(closeable);
                } finally {
                    // This is reached even when writeTo throws. Closing the outer GZIP layer also
                    // closes the counting stream beneath it.
                    CarrierUtils.closeQuietly(closeable);
                }
            }
        };
    }

    private OutputStream countingStream(OutputStream outputStream) {
        Object[] objArr = {outputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each writeTo call gets a fresh counter, so every write of the same body reports its own
        // bytes starting from 0.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e6bfa8575a4fd64587f4c18829c50c15", 4611686018427387904L) ? (OutputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e6bfa8575a4fd64587f4c18829c50c15") : new CountingOutputStream(outputStream);
    }
}
