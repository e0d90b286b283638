/*
 * Null-safe checks on strings: isEmpty tests only the length, isBlank also accepts text made only
 * of whitespace, and isEqual compares content, with two nulls counting as equal.
 */
package com.sankuai.xm.base.util;

/**
 * Null-safe string checks.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null, empty, or whitespace only. */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        // For example, " \t\n" returns true, while " a" returns false at index 1.
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
