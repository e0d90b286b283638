/*
 * Static helpers for closing a stream without throwing and for copying all bytes from an
 * InputStream to an OutputStream. copy narrows the count returned by copyLarge, which allocates a
 * 4096-byte buffer and hands it to copyWithBuffer, where the actual read/write loop runs. Every
 * method first asks PatchProxy whether to dispatch through quickRedirect, and if so returns that
 * result instead of running its own body.
 */
package com.sankuai.xm.base.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.log.LogUtils2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtils {
    /**
     * Shared static hook checked at the top of each method; when PatchProxy.isSupport returns
     * false the method's own body runs.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static final String TAG = "IOUtils";

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.isSupport(new Object[]{closeable}, null, quickRedirect, true, "745036c2d3e070ebaaadb613793178da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{closeable}, null, quickRedirect, true, "745036c2d3e070ebaaadb613793178da");
            return;
        }
        // Null is accepted and ignored, so callers can pass a stream that was never opened.
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            LogUtils2.d(TAG, "closeQuietly closeable failed");
        }
    }

    public static int copy(InputStream input, OutputStream output) throws IOException {
        if (PatchProxy.isSupport(new Object[]{input, output}, null, quickRedirect, true, "8226905aff54fe08a7645d2ab5ddd395", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{input, output}, null, quickRedirect, true, "8226905aff54fe08a7645d2ab5ddd395")).intValue();
        }
        long count = copyLarge(input, output);
        // Counts that do not fit in an int are reported as -1
        if (count > 2147483647L) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        if (PatchProxy.isSupport(new Object[]{input, output}, null, quickRedirect, true, "dc10a2a74b5f0a4680ccdf1687b0129c", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{input, output}, null, quickRedirect, true, "dc10a2a74b5f0a4680ccdf1687b0129c")).longValue();
        }
        byte[] buffer = new byte[4096];
        // A new buffer is made for each call, so concurrent copies never share one.
        return copyWithBuffer(input, output, buffer);
    }

    public static long copyWithBuffer(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        if (PatchProxy.isSupport(new Object[]{input, output, buffer}, null, quickRedirect, true, "95beb0c552a7713a8eed70dc31d0075a", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{input, output, buffer}, null, quickRedirect, true, "95beb0c552a7713a8eed70dc31d0075a")).longValue();
        }
        long count = 0;
        int n;
        // Loops until read returns -1 at end of stream, writing only the first n bytes of each
        // fill; reads of 4096 then 100 bytes give 4196. Neither stream is flushed or closed here.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
