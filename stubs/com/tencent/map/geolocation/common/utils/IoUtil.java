// Stand-in for the Tencent location SDK helper com.tencent.map.geolocation.common.utils.IoUtil (SDK not in the tree).
package com.tencent.map.geolocation.common.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtil {

    private IoUtil() {
    }

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
