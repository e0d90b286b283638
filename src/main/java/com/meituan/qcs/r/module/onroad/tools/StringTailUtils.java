/*
 * Extracts the last four characters of a string and formats them with spaces; spaceSeparate builds
 * on lastFourChars.
 */
package com.meituan.qcs.r.module.onroad.tools;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringTailUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null or empty input gives "", a string shorter than four characters is returned whole, and
     * anything longer is cut to its last four characters: "ABCDEFG" gives "DEFG", "ab" gives "ab".
     */
    @NonNull
    public static String lastFourChars(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "37159d64f3377bcc8245f79f511c0334", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "37159d64f3377bcc8245f79f511c0334");
        } else if (str == null || TextUtils.isEmpty(str)) {
            return "";
        } else {
            if (str.length() < 4) {
                return str;
            }
            return str.substring(str.length() - 4);
        }
    }

    /**
     * Every character, the last included, is followed by one space, so "DEFG" becomes "D E F G "
     * with a trailing space, and null input gives "".
     */
    @NonNull
    public static String spaceSeparate(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1faac77dedf05a9ed601396096028a73", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1faac77dedf05a9ed601396096028a73");
        }
        String lastFourChars = lastFourChars(str);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lastFourChars.length(); i++) {
            sb.append(lastFourChars.charAt(i));
            sb.append(" ");
        }
        return sb.toString();
    }
}
