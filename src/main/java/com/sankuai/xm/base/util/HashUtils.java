/*
 * Hashes text to the MD5 digest of its UTF-8 bytes in lower-case hex, with null text hashed as
 * empty text.
 */
package com.sankuai.xm.base.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of text.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** The MD5 digest of the text's UTF-8 bytes as 32 lower-case hex digits. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first. Masking with 0xf drops the
                // sign bits that the shift keeps, so byte 0xAB (-85) gives 'a' then 'b'.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this is rethrown unchecked and
            // callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
