/*
 * Serves as an OkHttp response body over a given header set and an already open buffered source.
 * This lets RxRequestRewriter substitute a decompressed stream while type and length still come
 * from headers. contentType and contentLength are derived from those headers on every call.
 * parseContentLength is the shared parser that RxRequestRewriter also uses for its own header
 * checks. Every method except source first defers to a registered hot patch.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class NetworkResponseBody extends ResponseBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The headers are kept separately from the stream. After gzip unwrapping they no longer hold
     * Content-Length, so contentLength reports -1 for such bodies.
     */
    private Headers headers;
    private BufferedSource source;

    public NetworkResponseBody(Headers headers2, BufferedSource source2) {
        Object[] objArr = {headers2, source2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9a74d9060acb9157a914b10f78892c66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9a74d9060acb9157a914b10f78892c66");
            return;
        }
        this.headers = headers2;
        this.source = source2;
    }

    @Override
    public final MediaType contentType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "916f0fcef4ac2d3e9872aa183971f889", 4611686018427387904L)) {
            return (MediaType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "916f0fcef4ac2d3e9872aa183971f889");
        }
        // Content-Type is optional, and without it null is returned rather than a default.
        // MediaType.get throws IllegalArgumentException for a malformed value.
        String contentType = this.headers.get("Content-Type");
        if (contentType != null) {
            return MediaType.get(contentType);
        }
        return null;
    }

    @Override
    public final long contentLength() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1412cc0595e7a0b8d6c82d6f7a67b64", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1412cc0595e7a0b8d6c82d6f7a67b64")).longValue();
        }
        // Runs a second patch check, keyed like headerContentLength, before doing the same parse
        // inline.
        Headers responseHeaders = this.headers;
        Object[] objArr2 = {responseHeaders};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "52610da94de185c95b7eeb59e14c07c4", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "52610da94de185c95b7eeb59e14c07c4")).longValue();
        }
        return parseContentLength(responseHeaders.get("Content-Length"));
    }

    private static long headerContentLength(Headers responseHeaders) {
        Object[] objArr = {responseHeaders};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "52610da94de185c95b7eeb59e14c07c4", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "52610da94de185c95b7eeb59e14c07c4")).longValue();
        }
        return parseContentLength(responseHeaders.get("Content-Length"));
    }

    /**
     * Turns a Content-Length value into a count, with -1 meaning unknown. "512" gives 512, while
     * null or "12kb" gives -1 because the NumberFormatException is swallowed. A negative number
     * such as "-5" passes through unchanged.
     */
    public static long parseContentLength(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d6e2c60a1efb0956f065b05cceb7900e", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d6e2c60a1efb0956f065b05cceb7900e")).longValue();
        } else if (str == null) {
            return -1;
        } else {
            try {
                return Long.parseLong(str);
            } catch (NumberFormatException unused) {
                return -1;
            }
        }
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
