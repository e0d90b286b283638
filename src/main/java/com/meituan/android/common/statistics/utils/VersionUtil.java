/*
 * Compares two dotted version strings segment by segment and reports which is larger, or
 * VERSION_INVALID when either one fails isVersionValidate. compareVersion splits both strings on
 * dots and turns each segment into an int with getIntValue, which uses getDigitsStr for segments
 * that contain non-digit characters. Each method first asks PatchProxy whether to hand the call to
 * changeQuickRedirect. When it does, the dispatched result is returned and the method's own body
 * is skipped.
 */
package com.meituan.android.common.statistics.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VersionUtil {

    /* 比较两个版本号   version1 < version2 = -1  version1 > version2 = 1 version1 = version2 = 0*/

    public static final int VERSION_1_SMALL = -1;
    public static final int VERSION_1_LARGE = 1;
    public static final int VERSION_EQUAL = 0;
    /**
     * Kept apart from -1, 0 and 1 so callers can tell malformed input from a comparison result.
     */
    public static final int VERSION_INVALID = -2;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int compareVersion(String version1, String version2) {
        Object[] args = {version1, version2};
        ChangeQuickRedirect redirect = VersionUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "3cdbad56f61489985da10e0d99b3d060",
                5188146770730811392L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, redirect, true,
                    "3cdbad56f61489985da10e0d99b3d060");
        }
        // Validating first also keeps a null version away from split, since null fails the
        // TextUtils.isEmpty check.
        if (!isVersionValidate(version1) || !isVersionValidate(version2)) {
            return VERSION_INVALID;
        }

        // split drops trailing empty strings, so "1.2." yields two segments and compares like
        // "1.2".
        String[] subVersion1 = version1.split("\\.");
        String[] subVersion2 = version2.split("\\.");

        // Missing segments of the shorter version count as 0, so "1.2" equals "1.2.0". Segments
        // compare as numbers, so "1.10" beats "1.9" at the second segment (10 > 9).
        int length = subVersion1.length > subVersion2.length ? subVersion1.length : subVersion2.length;

        for (int i = 0; i < length; i++) {

            int subV1 = i >= subVersion1.length ? 0 : getIntValue(subVersion1[i]);

            int subV2 = i >= subVersion2.length ? 0 : getIntValue(subVersion2[i]);

            if (subV1 > subV2) {
                return VERSION_1_LARGE;
            } else if (subV1 < subV2) {
                return VERSION_1_SMALL;
            }
        }

        return VERSION_EQUAL;
    }

    @SuppressLint("all")
    private static int getIntValue(String segment) {
        Object[] args = {segment};
        ChangeQuickRedirect redirect = VersionUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c2574ba2f2892db5d2c95365d43f23e8",
                5188146770730811392L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, redirect, true,
                    "c2574ba2f2892db5d2c95365d43f23e8");
        }
        // A digits-only segment too long for an int makes parseInt throw NumberFormatException,
        // which is not caught here.
        if (TextUtils.isDigitsOnly(segment)) {
            return Integer.parseInt(segment);
        } else {
            // Otherwise only the leading digits count: "2-beta" gives 2, while "beta" or "b2" has
            // no leading digits and gives 0.
            String digits = getDigitsStr(segment);
            return TextUtils.isEmpty(digits) ? 0 : Integer.parseInt(digits);
        }
    }

    /* 取开头的数字部分；没有数字或全是数字时返回空串 */
    @SuppressLint("all")
    private static String getDigitsStr(String content) {
        Object[] args = {content};
        ChangeQuickRedirect redirect = VersionUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "6953f2ee108bf24f2335efb3b51c40d5",
                5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true,
                    "6953f2ee108bf24f2335efb3b51c40d5");
        }
        int length = content.length();
        int i = 0;
        for (; i < length; i++) {
            if (!Character.isDigit(content.charAt(i))) {
                break;
            }
        }
        // This reset is what turns an all-digit input into the empty string. Coming from
        // getIntValue, segments accepted by isDigitsOnly are parsed directly and do not reach this
        // method.
        if (i >= length)
            i = 0;
        if (i == 0)
            return "";
        return content.substring(0, i);
    }

    private static boolean isVersionValidate(String version) {
        Object[] args = {version};
        ChangeQuickRedirect redirect = VersionUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "8879cad18f9559c034210727f2cae665",
                5188146770730811392L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true,
                    "8879cad18f9559c034210727f2cae665");
        }
        // A blank version, one with no '.', or one with a leading '.' or two adjacent dots, is
        // invalid, which makes compareVersion return VERSION_INVALID.
        return !(TextUtils.isEmpty(version) || version.trim().length() == 0 || !version.contains(".")
                || version.startsWith(".") || version.contains(".."));
    }

}
