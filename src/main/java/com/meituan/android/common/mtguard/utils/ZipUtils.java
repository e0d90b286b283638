/*
 * Compresses a byte array with java.util.zip.Deflater at its default settings, which produce
 * zlib-format output, and collects the compressed bytes in a ByteArrayOutputStream. A null input
 * yields a new empty array rather than null. A PatchProxy hot patch can replace the whole method.
 */
package com.meituan.android.common.mtguard.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class ZipUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] zip(byte[] data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, (Object) null, changeQuickRedirect, true, "561a6cd182607714d07c430240fee7e7", 5188146770730811392L)) {
            return (byte[]) PatchProxy.accessDispatch(args, (Object) null, changeQuickRedirect, true, "561a6cd182607714d07c430240fee7e7");
        }
        byte[] empty = new byte[0];
        if (data == null) {
            return empty;
        }
        Deflater deflater = new Deflater();
        deflater.reset();
        deflater.setInput(data);
        // finish() marks the input as complete, so deflate keeps producing output until finished()
        // turns true and the loop ends.
        deflater.finish();
        // The initial capacity equals the input length, a size guess that the stream grows past if
        // the output is larger.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
        try {
            // Each pass copies at most 1024 bytes, so 2500 compressed bytes take three passes:
            // 1024, 1024 and 452.
            byte[] buffer = new byte[1024];
            while (!deflater.finished()) {
                byteArrayOutputStream.write(buffer, 0, deflater.deflate(buffer));
            }
            data = byteArrayOutputStream.toByteArray();
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // on failure the uncompressed input is returned
            e.printStackTrace();
            try {
                byteArrayOutputStream.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        } catch (Throwable t) {
            try {
                byteArrayOutputStream.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            throw t;
        }
        // end() frees the deflater's native memory; it runs after both the success path and the
        // handled Exception path.
        deflater.end();
        return data;
    }
}
