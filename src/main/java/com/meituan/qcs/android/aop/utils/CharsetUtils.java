package com.meituan.qcs.android.aop.utils;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * The charset a content type names.
 */
public final class CharsetUtils {

    private CharsetUtils() {
    }

    /** The charset of {@code contentType} (e.g. "text/html; charset=GBK"), UTF-8 when it names none or an unknown one. */
    public static Charset getCharset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String trimmed = part.trim();
                if (trimmed.toLowerCase(Locale.US).startsWith("charset=")) {
                    String name = trimmed.substring("charset=".length()).replace("\"", "").trim();
                    try {
                        return Charset.forName(name);
                    } catch (IllegalArgumentException e) {
                        break;
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }
}
