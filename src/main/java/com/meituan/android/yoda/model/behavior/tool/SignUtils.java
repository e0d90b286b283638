package com.meituan.android.yoda.model.behavior.tool;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request fields and encodes the behaviour token sent beside them.
 */
public final class SignUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private SignUtils() {
    }

    /** SHA-256 (hex) of the fields as key=value pairs in key order, joined by '&'; "" for none. */
    public static String sign(Map<String, String> fields) {
        if (fields == null || fields.isEmpty()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(fields).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(UTF8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The token text as URL-safe Base64 of its UTF-8 bytes, on one line. */
    public static String encode(String token) {
        return Base64.encodeToString((token == null ? "" : token).getBytes(UTF8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
