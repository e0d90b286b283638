/*
 * Converts between an int array and a string built from each element's decimal text, and renders
 * the current thread's call stack as newline-separated text. The three static methods are
 * independent and share only the patch redirect field.
 */
package com.meituan.qcs.ultrasonic.receiver;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 数字数组与数字字符串之间的互相转换，以及当前线程调用栈的文本输出。
 */
public final class DigitCodec {

    /**
     * Passed to PatchProxy.isSupport at the top of each method; when that check succeeds,
     * PatchProxy.accessDispatch supplies the result and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Appends each element's full decimal text with no separator, so {1, 2, 3} gives "123", {12,
     * 3} also gives "123" and {10, -2} gives "10-2"; null or empty input gives the empty string.
     */
    public static String digitsToString(int[] digits) {
        if (PatchProxy.isSupport(new Object[]{digits}, null, changeQuickRedirect, true, "1b1d933db107a61623514b82cd505503", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{digits}, null, changeQuickRedirect, true, "1b1d933db107a61623514b82cd505503");
        }
        if (digits == null || digits.length == 0) {
            return "";
        }

        String digitStr = "";
        for (int i = 0; i < digits.length; i++) {
            digitStr += digits[i];
        }
        return digitStr;
    }

    /**
     * Parses the trimmed string one character per element, so " 407 " gives {4, 0, 7}; null, empty
     * or whitespace-only input returns null.
     */
    public static int[] stringToDigits(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, true, "52df3a5b3ea3aa706c1bd15f50a1e02e", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, true, "52df3a5b3ea3aa706c1bd15f50a1e02e");
        }
        if (TextUtils.isEmpty(source)) {
            return null;
        }

        source = source.trim();
        if (source.length() > 0) {
            int[] digits = new int[source.length()];
            try {
                for (int i = 0; i < source.length(); i++) {
                    // Any character that is not a digit, such as the inner space in "4 07", throws
                    // here; the catch prints the trace and control falls through to return null,
                    // never a partly filled array.
                    digits[i] = Integer.parseInt(source.charAt(i) + "");
                }
                return digits;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getStackTraceText() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ba2bbe34be2f8d2712e418f4913b9153", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ba2bbe34be2f8d2712e418f4913b9153");
        }
        // Each non-null frame becomes its toString() text followed by a newline, and the list
        // includes this method's own frame.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace != null && trace.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < trace.length; i++) {
                StackTraceElement element = trace[i];
                if (element == null)
                    continue;
                sb.append(element.toString()).append("\n");
            }
            return sb.toString();
        }
        // Returned only when the runtime gives a null or empty frame array.
        return "no currentThread stackTrace";
    }
}
