/*
 * Buffers written bytes and gzips them in blocks. Each time the 256 KiB buffer (256 << 10 =
 * 262,144 bytes) fills, and whenever flush is called, the buffered bytes become a separate,
 * complete gzip member written to the wrapped stream, so the output is a series of concatenated
 * gzip members. A listener, if set, is told about each non-empty block, and lastFlushTime records
 * the last flush attempt.
 */
package com.meituan.qcs.diggers;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.meituan.qcs.diggers.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

final public class GzipBufferedOutputStream extends FilterOutputStream {
    private static final int DEFAULT_BUFFER_SIZE = 256 << 10;
    private final ByteArrayOutputStream compressedBuffer;
    private final byte[] buffer;
    private int bufferLength = 0;

    public GzipBufferedOutputStream(@NonNull final OutputStream out) {
        this(out, DEFAULT_BUFFER_SIZE);
    }

    public GzipBufferedOutputStream(@NonNull final OutputStream out, final int bufferSize) {
        super(out);
        // the buffers always have the default size, bufferSize is not used
        buffer = new byte[DEFAULT_BUFFER_SIZE];
        compressedBuffer = new ByteArrayOutputStream(DEFAULT_BUFFER_SIZE);
    }

    @Override
    public final void write(int oneByte) throws IOException {
        // The cast keeps the low eight bits, and the byte goes through the array path so it is
        // buffered like any other.
        this.write(new byte[]{(byte) oneByte});
    }

    @Override
    public final void write(@NonNull final byte[] buffer) throws IOException {
        this.write(buffer, 0, buffer.length);
    }

    @Override
    public final void write(@NonNull final byte[] buffer, final int offset, final int count)
            throws IOException {
        // divide the given buffer into chunks no larger than our buffer size
        int written = 0;
        while (written < count) {
            // For example, writing 300,000 bytes into an empty buffer copies 262,144 bytes and
            // flushes them, then the remaining 37,856 stay buffered.
            final int copyLength = Math.min(this.buffer.length - this.bufferLength, count - written);
            // Copies from buffer index offset plus written.
            System.arraycopy(buffer, offset + written, this.buffer, this.bufferLength, copyLength);
            bufferLength += copyLength;
            written += copyLength;

            // purge when our buffer is full
            if (bufferLength == this.buffer.length) {
                flushBuffer();
            }
        }
    }

    private void flushBuffer() throws IOException {
        if (bufferLength != 0) {
            GZIPOutputStream gout = null;
            try {
                gout = new GZIPOutputStream(compressedBuffer);
                gout.write(buffer, 0, bufferLength);
                gout.flush();

            } finally {
                // Closing the gzip stream writes its trailer into compressedBuffer. Closing a
                // ByteArrayOutputStream has no effect, so that buffer stays usable after reset.
                StreamUtil.closeQuietly(gout);
            }
            out.write(compressedBuffer.toByteArray());
            compressedBuffer.reset();
            bufferLength = 0;
            if (flushListener != null) {
                flushListener.onFlush();
            }
        }
        // This is updated even when nothing was buffered, so it marks the last flush attempt, not
        // the last data written.
        lastFlushTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void flush() throws IOException {
        flushBuffer();
        super.flush();
    }

    protected final void setFlushListener(FlushListener flushListener) {
        this.flushListener = flushListener;
    }

    protected interface FlushListener {
        void onFlush();
    }

    /**
     * Volatile so another thread can read it; elapsedRealtime counts from boot and is not affected
     * by wall-clock changes.
     */
    volatile long lastFlushTime = SystemClock.elapsedRealtime();

    FlushListener flushListener = null;
}
