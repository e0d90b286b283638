/*
 * Reads an input stream fully into memory and closes resources without throwing. IO errors are
 * logged through the shared logger instead of being passed to the caller.
 */
package app.navi.device;

import com.tencent.navi.surport.logutil.TLog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {

    public static void closeQuietly(Closeable closeable) {
        // A null argument is a no-op, so callers can pass resources that may never have been
        // opened.
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
            TLog.e("StreamUtil", 1, e, new Object[0]);
        }
    }

    /**
     * Reads 4096-byte chunks until read returns -1. The input stream is not closed here, so the
     * caller still owns it. A null stream throws, because only IOException is caught.
     */
    public static final byte[] readAllBytes(InputStream inputStream) {
        byte[] result = null;
        ByteArrayOutputStream outputStream = null;

        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];

            while (true) {
                int bytesRead = inputStream.read(buffer, 0, buffer.length);
                if (bytesRead == -1) {
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
            result = outputStream.toByteArray();
        } catch (IOException e) {
            TLog.e("StreamUtil", 1, e, new Object[0]);
            // On any IO error the partial data is thrown away and null is returned. The finally
            // block still runs before the return.
            return null;
        } finally {
            closeQuietly(outputStream);
        }

        return result;
    }
}
