/*
 * Compares two dotted version strings segment by segment, where each segment is a number with an
 * optional a, b or p suffix followed by a number. The first differing segment decides the result;
 * if all shared segments tie, the string with more segments is greater.
 */
package com.sankuai.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类，支持版本号比较
 * 按 "." 分段，每段为数字加可选的 a/b/p 加数字后缀，返回 1、0 或 -1
 */

public final class VersionUtils {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Group 1 captures the numeric part and group 2 the optional letter suffix; since segments are
     * already split on dots, group 1 holds only digits.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("([\\d\\.]+)([abp]\\d+)?");

    public static int compareVersion(String version1, String version2) {

        Object[] args = new Object[]{version1, version2};
        if (PatchProxy.isSupport(args, null, patchRedirect, true, "a8c9736a0847f8cc1eee9a1904883d93",
                5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(args, null, patchRedirect, true,
                    "a8c9736a0847f8cc1eee9a1904883d93")).intValue();
        }
        String[] collect1 = version1.split("\\.");
        String[] collect2 = version2.split("\\.");
        int len = Math.min(collect1.length, collect2.length);

        for (int i = 0; i < len; i++) {

            Matcher match1 = VERSION_PATTERN.matcher(collect1[i]);
            Matcher match2 = VERSION_PATTERN.matcher(collect2[i]);

            // An unparsable first segment returns -1 before the second is checked, so two invalid
            // segments also give -1.
            if (!match1.matches()) {
                return -1;
            }
            int num1 = Integer.valueOf(match1.group(1));
            String alp1 = match1.group(2);

            if (!match2.matches()) {
                return 1;
            }
            int num2 = Integer.valueOf(match2.group(1));
            String alp2 = match2.group(2);

            if (num1 > num2) {
                return 1;

            } else if (num1 < num2) {
                return -1;

            } else {
                // With equal numbers, an unsuffixed segment ranks below a suffixed one: 1.0
                // against 1.0b1 returns -1.
                if (alp1 == null || alp1.length() == 0) {
                    if (alp2 == null || alp2.length() == 0) {
                        continue;

                    } else {
                        return -1;
                    }

                } else {
                    if (alp2 == null || alp2.length() == 0) {
                        return 1;
                    }

                    // Suffix letters compare alphabetically (a < b < p) before their numbers:
                    // 2.3a1 against 2.3b0 returns -1 at the letter, 2.3b2 against 2.3b1 returns 1,
                    // and identical suffixes fall through to the next segment.
                    String alStr = alp1.substring(0, 1);
                    int alNum = Integer.valueOf(alp1.substring(1));
                    String alStr2 = alp2.substring(0, 1);
                    int alNum2 = Integer.valueOf(alp2.substring(1));

                    if (alStr.compareTo(alStr2) > 0) {
                        return 1;

                    } else if (alStr.compareTo(alStr2) < 0) {
                        return -1;

                    } else if (alNum > alNum2) {
                        return 1;

                    } else if (alNum < alNum2) {
                        return -1;
                    }
                }
            }
        }

        // Reached only when all shared segments tie: 1.2.1 against 1.2 returns 1, equal lengths
        // return 0, and a first string with fewer segments returns -1.
        if (len < collect1.length) {
            return 1;

        } else if (len == collect1.length && len == collect2.length) {
            return 0;
        }

        return -1;
    }
}
