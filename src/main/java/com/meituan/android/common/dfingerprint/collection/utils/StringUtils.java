package com.meituan.android.common.dfingerprint.collection.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * String helpers of the fingerprint collectors: values made safe for the key=value&amp;... report,
 * digests and the encoding of collected blobs.
 */
public final class StringUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private StringUtils() {
    }

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** A value without the report's separators '=' and '&amp;'; null becomes "". */
    public static String sanitize(String value) {
        return value == null ? "" : value.replace("=", "").replace("&", "");
    }

    public static String valueOf(Object value) {
        return String.valueOf(value);
    }

    public static String valueOf(int value) {
        return String.valueOf(value);
    }

    public static String valueOf(long value) {
        return String.valueOf(value);
    }

    public static String valueOf(float value) {
        return String.valueOf(value);
    }

    public static String valueOf(double value) {
        return String.valueOf(value);
    }

    public static boolean matches(String value, String regex) {
        return value != null && Pattern.matches(regex, value);
    }

    /** Base64 (no line breaks) of the UTF-8 bytes. */
    public static String encode(String value) {
        return Base64.encodeToString(orEmpty(value).getBytes(UTF_8), Base64.NO_WRAP);
    }

    /** Lower-case hex MD5 of the UTF-8 bytes (32 characters). */
    public static String md5(String value) {
        return hex("MD5", value);
    }

    public static String hash(String value) {
        return md5(value);
    }

    /** Lower-case hex SHA-1 of the UTF-8 bytes. */
    public static String digest(String value) {
        return hex("SHA-1", value);
    }

    /** A 14-digit IMEI body completed with its Luhn check digit. */
    public static String normalizeDeviceId(String body) {
        int sum = 0;
        for (int i = 0; i < body.length(); i++) {
            int d = body.charAt(body.length() - 1 - i) - '0';
            if (i % 2 == 0) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return body + ((10 - sum % 10) % 10);
    }

    private static String hex(String algorithm, String value) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(orEmpty(value).getBytes(UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
