/*
 * Compresses a string into a gzip file and decompresses gzip bytes back into a string, both using
 * the platform default charset. Each method builds its stream chain in a try block, prints and
 * swallows any exception, and closes the streams in a finally block. Callers therefore never see
 * an exception and must check the result instead. The two methods share no state.
 */
package com.meituan.android.common.sniffer.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {

    /**
     * @param path    the Gzip file path
     * @param content the content to store to file.
     * @return the target file, also when an error occurred while storing.
     */
    public static File writeGzip(String path, String content) {
        File file = new File(path);
        GZIPOutputStream gzipOutputStream = null;
        try {
            // The false flag truncates any existing file instead of appending to it.
            gzipOutputStream =
                    new GZIPOutputStream(new BufferedOutputStream(new FileOutputStream(file, false)));
            gzipOutputStream.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                try {
                    if (gzipOutputStream != null) {
                        // finish writes the gzip trailer, and the inner finally still closes the
                        // stream if finish throws.
                        gzipOutputStream.finish();
                    }
                } finally {
                    if (gzipOutputStream != null) {
                        gzipOutputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returned even when writing failed, so the file may be absent, empty or partial.
        return file;
    }

    /**
     * @param gzipReader the Gzip compressed bytes
     * @return null if an error occurs while reading.
     */
    public static String readGzip(byte[] gzipReader) {
        String result = null;
        InputStreamReader reader = null;
        BufferedReader bufferReader = null;
        GZIPInputStream gzipInputStream = null;
        try {
            // Bytes without a valid gzip header throw here, and the catch leaves result null.
            gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(gzipReader));
            reader = new InputStreamReader(gzipInputStream);
            bufferReader = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();
            int ch;
            // Reads one char per call, which the BufferedReader serves from its buffer.
            while ((ch = bufferReader.read()) != -1) {
                builder.append((char) ch);
            }
            result = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (gzipInputStream != null) {
                    gzipInputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (bufferReader != null) {
                    bufferReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
