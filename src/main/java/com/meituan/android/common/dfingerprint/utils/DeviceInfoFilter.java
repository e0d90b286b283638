/*
 * Compresses and decompresses byte arrays with java.util.zip in the zlib format, so inflate undoes
 * deflate. Both methods turn null into an empty array and stream their output through a 1024-byte
 * buffer into a growing ByteArrayOutputStream. On any exception they return the input array
 * unchanged, so failure looks like ordinary output to the caller.
 */
package com.meituan.android.common.dfingerprint.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class DeviceInfoFilter {

    public static ChangeQuickRedirect quickRedirect;

    public static byte[] deflate(byte[] data) {
        Object[] args = {data};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "e1449cc78548a63119b0e2867fa24502", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "e1449cc78548a63119b0e2867fa24502");
        }
        byte[] empty = new byte[0];
        if (data == null) {
            return empty;
        }
        Deflater deflater = new Deflater();
        deflater.reset();
        deflater.setInput(data);
        // finish marks all input as supplied; without it finished() would stay false and the loop
        // would never end.
        deflater.finish();
        // Input length is only the starting capacity; the stream grows when output is larger, as
        // it can be for short or random input.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
        try {
            try {
                byte[] buffer = new byte[1024];
                while (!deflater.finished()) {
                    byteArrayOutputStream.write(buffer, 0, deflater.deflate(buffer));
                }
                data = byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
        }
        // Frees the native zlib memory; it runs after both the success path and a caught
        // exception.
        deflater.end();
        // On failure the input is returned unchanged
        return data;
    }

    public static byte[] inflate(byte[] data) {
        Object[] args = {data};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "fd2c9bd0b67164debb8476018c9e4f9f", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "fd2c9bd0b67164debb8476018c9e4f9f");
        }
        byte[] empty = new byte[0];
        if (data == null) {
            return empty;
        }
        Inflater inflater = new Inflater();
        inflater.reset();
        // A default Inflater expects a zlib header, which matches deflate; gzip or raw data throws
        // DataFormatException, which is caught below.
        inflater.setInput(data);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length);
        try {
            try {
                byte[] buffer = new byte[1024];
                while (!inflater.finished()) {
                    int count = inflater.inflate(buffer);
                    // Truncated input never reaches the end of the stream
                    if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        // Without this break the loop would spin forever. Data needing a preset
                        // dictionary also stops here, and the bytes decoded so far become the
                        // result.
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, count);
                }
                data = byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
        }
        inflater.end();
        // On failure the input is returned unchanged
        return data;
    }
}
