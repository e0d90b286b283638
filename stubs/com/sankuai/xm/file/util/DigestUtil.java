// Stands in for the IM SDK file module's DigestUtil (com.sankuai.xm.file.util): hex digest of a text.
package com.sankuai.xm.file.util;

import java.security.MessageDigest;

public final class DigestUtil {
    private DigestUtil() {
    }

    /** Lower-case hex digest (algorithm e.g. "MD5") of the text in the charset; null when either is unknown. */
    public static String hash(String algorithm, String text, String charset) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(charset))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
