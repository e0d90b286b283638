package com.meituan.android.uptodate.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests used to compare signatures: the lower-case hex MD5 of the given bytes, so that the
 * signature of a downloaded package and that of the installed app can be compared as text.
 */
public final class DigestUtils {

    private DigestUtils() {
    }

    public static String digest(byte[] bytes) throws NoSuchAlgorithmException {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
        StringBuilder hex = new StringBuilder(md5.length * 2);
        for (byte b : md5) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }
}
