// Stands in for the IM SDK file module's FileHashUtil (com.sankuai.xm.file.util): the md5 of a file.
package com.sankuai.xm.file.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FileHashUtil {
    private FileHashUtil() {
    }

    /** Lower-case hex md5 of the file; null when it cannot be read or the cancel flag was set meanwhile. */
    public static String computeMd5(String path, AtomicBoolean cancelled) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (cancelled != null && cancelled.get()) {
                    return null;
                }
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
