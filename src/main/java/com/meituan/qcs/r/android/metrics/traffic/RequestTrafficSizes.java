/*
 * Estimates the byte size of a request or a response for traffic records by adding the encoded
 * lengths of header names and values to a body length. requestSize and responseSize both rely on
 * headersSize for the header part. The request body length comes from its declared contentLength,
 * while the caller supplies the response body length.
 */
package com.meituan.qcs.r.android.metrics.traffic;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.List;

public final class RequestTrafficSizes {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * A contentLength of zero or below adds nothing; for example, headers totalling 120 bytes and
     * a body of 300 give 420. Missing headers or body count as zero.
     */
    public static long requestSize(Request request) throws IOException {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9dc1dff9336510436f8709c7aa522a19", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9dc1dff9336510436f8709c7aa522a19")).longValue();
        }
        int i = 0;
        if (request.headers() != null) {
            i = (int) (i + headersSize(request.headers()));
        }
        if (request.body() != null) {
            long contentLength = request.body().contentLength();
            i = (int) (i + (contentLength > 0 ? contentLength : 0));
        }
        return i;
    }

    /**
     * length is the body byte count measured by the caller; for example, 1000 body bytes and 80
     * header bytes give 1080.
     */
    public static long responseSize(RawResponse response, int length) throws IOException {

        Object[] objArr = {response, new Integer(length)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b3d27af8661ee6f39f6f29c92751a477", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b3d27af8661ee6f39f6f29c92751a477");
        }
        // body length plus the size of the response headers
        long ret = length;
        if (response.headers() != null)
            ret += headersSize(response.headers());

        return ret;
    }

    /**
     * Counts only the bytes of each name and value in the default charset, with no separators or
     * line endings; a null value adds nothing and a null list gives 0. For example, a header Host:
     * a.b counts 4 + 3 = 7.
     */
    static long headersSize(List<Header> headers) {
        Object[] objArr = {headers};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d5c61223d5a204947085c7561116d65c", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d5c61223d5a204947085c7561116d65c");
        }
        if (headers == null) {
            return 0;
        }

        int ret = 0;
        for (Header header : headers) {
            ret += header.getName().getBytes().length;
            if (header.getValue() != null)
                ret += header.getValue().getBytes().length;
        }

        return ret;
    }
}
