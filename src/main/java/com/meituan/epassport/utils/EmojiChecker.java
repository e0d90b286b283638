/*
 * Reports whether a string holds only chars below code point 65535. It strips every code point at
 * or above that value and compares the result with the input, so any removal makes the answer
 * false.
 */
package com.meituan.epassport.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmojiChecker {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean hasNoSupplementaryChars(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8f8c7f4232c38051b1710d0ace5bc5de",
                4611686018427387904L)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "8f8c7f4232c38051b1710d0ace5bc5de"))
                    .booleanValue();
        } else if (str == null || str.length() == 0) {
            // Null and empty strings have nothing to strip and count as passing.
            return true;
        } else {
            return str.equals(stripSupplementaryChars(str));
        }
    }

    private static String stripSupplementaryChars(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dc4f942e7d5998adc1f3e73e09ae2f77",
                4611686018427387904L)) {
            return (String) PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "dc4f942e7d5998adc1f3e73e09ae2f77");
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            int codePointAt = str.codePointAt(i);
            // Code points of 65535 or more are left out. The extra i++ steps over the second char
            // of the surrogate pair that codePointAt just read as a single code point.
            if (codePointAt < 65535) {
                sb.appendCodePoint(codePointAt);
            } else {
                i++;
            }
            i++;
        }
        return sb.toString();
    }
}
