/*
 * Reads up to a requested number of bytes from a stream, using 1024-byte reads at first and then
 * exactly sized reads near the end, so it never reads past the requested length.
 */
package com.meituan.android.mss.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流相关工具类
 */
public final class StreamUtils {

    private static final int BUFFER_SIZE = 1024;

    /**
     * 将输入流，转换为指定长度byte数组
     *
     * @param inputStream 输入流，不决定长度
     * @param length      byte数组长度
     * @return 指定输入流指定长度的byte数组
     * @throws IOException IO异常
     */
    public static byte[] readBytes(InputStream inputStream, int length) throws IOException {
        if (inputStream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream();
        // For lengths under 1024 the buffer is exactly the requested length, so one read cannot
        // overshoot it.
        byte[] data = new byte[Math.min(BUFFER_SIZE, length)];
        int count, totalCount;
        totalCount = length - BUFFER_SIZE;     // 输出buffer剩余空间低于剩余长度，则应决定最后一次读取长度
        while ((count = inputStream.read(data)) != -1) {
            bytesOutput.write(data, 0, count);
            // Example with length 2500: after two reads of 1024 the size is 2048, which is more
            // than 1476, so the inner loop asks for exactly 452 more bytes.
            if (bytesOutput.size() <= totalCount) {
                continue;
            }
            if (bytesOutput.size() != length) {
                // Each inner read is sized to the bytes still missing; an early end of stream
                // leaves the result shorter than length, and the stream is left open for the
                // caller.
                data = new byte[length - bytesOutput.size()];
                while ((count = inputStream.read(data)) != -1) {
                    bytesOutput.write(data, 0, count);
                    if (bytesOutput.size() == length) {
                        break;
                    }
                    data = new byte[length - bytesOutput.size()];
                }
            }
            break;
        }
        return bytesOutput.toByteArray();
    }
}
