/*
 * Reads an InputStream fully into a String and writes a String to an OutputStream, and in both
 * cases closes the stream it was given.
 */
package com.meituan.qcs.r.js.core.tools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public final class StreamUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String readStream(InputStream inputStream) throws IOException {
        if (PatchProxy.isSupport(new Object[]{inputStream}, null, changeQuickRedirect, true, "", 4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[]{inputStream}, null, changeQuickRedirect, true, "");
        }
        BufferedReader reader = null;

        final String result;
        try {
            // No charset is given, so bytes decode with the platform default; closing the reader
            // in finally also closes inputStream, so the caller gives up that stream.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[4096];
            int count;
            // Reads in 4096-char chunks until read returns -1, so an empty stream yields an empty
            // string; read errors propagate while close errors are ignored.
            while ((count = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, count);
            }
            result = builder.toString();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {

                }
            }
        }
        return result;
    }

    public static void writeStream(OutputStream outputStream, String data) throws IOException {
        if (PatchProxy.isSupport(new Object[]{outputStream,data}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outputStream,data}, null, changeQuickRedirect, true, "");
            return;
        }
        OutputStreamWriter writer = null;

        try {
            writer = new OutputStreamWriter(outputStream);
            // Encoded with the platform default charset; close in finally flushes the buffer into
            // outputStream and closes it, and an IOException there is ignored, so only failures
            // from write reach the caller.
            writer.write(data);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {

                }
            }
        }
    }
}
