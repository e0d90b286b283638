/*
 * Static helpers for big-endian 16-bit values and exact-length reads on raw streams; any read that
 * meets end of stream throws EOFException rather than returning partial data.
 */
package com.meituan.rtmp.utils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Big-endian reads and writes of the RTMP wire format.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static void writeUInt16(OutputStream out, int value) throws IOException {
        // The high byte is written first, so 0x1234 goes out as 0x12 then 0x34; bits above 16 are
        // dropped.
        out.write((value >>> 8) & 0xff);
        out.write(value & 0xff);
    }

    public static int readUInt16(InputStream in) throws IOException {
        // Java evaluates operands left to right, so the first byte read becomes the high byte.
        return (readByte(in) << 8) | readByte(in);
    }

    /**
     * Fills the whole array, or throws EOFException when the stream ends first.
     */
    public static void readFully(InputStream in, byte[] bytes) throws IOException {
        int read = 0;
        while (read < bytes.length) {
            // read may return fewer bytes than asked, so the loop continues from the current
            // offset.
            int n = in.read(bytes, read, bytes.length - read);
            if (n < 0) {
                throw new EOFException();
            }
            read += n;
        }
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }
}
