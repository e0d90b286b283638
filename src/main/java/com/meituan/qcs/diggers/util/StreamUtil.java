package com.meituan.qcs.diggers.util;

import android.support.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams in finally blocks.
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    /** Closes {@code closeable}; a failure goes to the log. */
    public static void close(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            DiggersLog.logTrace("StreamUtil", "close failed", e);
        }
    }

    /** Closes {@code closeable} and ignores any failure. */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing to do: the stream is given up either way
        }
    }
}
