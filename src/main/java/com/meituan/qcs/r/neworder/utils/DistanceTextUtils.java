/*
 * Phone-tail helpers plus a factory that picks a distance formatter by size. The factory has three
 * ranges: under 100 m gives meters, 100 to 999 m gives one-decimal kilometers, and 1000 m and up
 * gives rounded-up kilometers.
 */
package com.meituan.qcs.r.neworder.utils;

import android.content.Context;

public final class DistanceTextUtils {


    /**
     * 取字符串的后4位字符，不足四位则返回空字符串
     * @param origin 输入字符串
     * @return 后四位
     */
    public static String lastFourDigits(final String origin) {
        // A null input gives "" too, and so does "123".
        if (origin != null && origin.length() >= 4) {
            return origin.substring(origin.length() - 4);
        }

        return "";
    }

    /**
     * 取字符串最后4位字符，并将每位字符用空格分开
     * @param phone 输入的手机号
     * @return 分开 后的字符串
     */
    public static String spaceOutDigits(final String phone) {
        final String phoneTail = lastFourDigits(phone);
        final StringBuilder sb = new StringBuilder();
        // Each digit is followed by a space, so "13812345678" gives "5 6 7 8 " with a trailing
        // space, and a short input gives "".
        for(int i = 0 ; i < phoneTail.length(); i++) {
            sb.append(phoneTail.charAt(i));
            sb.append(" ");
        }

        return sb.toString();
    }

    public static DistanceFormatter createFormatter(final Context context, final int distanceMeters) {

        // Negative values also fall here; the examples 99 gives meters, 100 gives
        // PreciseKilometerFormatter and 1000 gives KilometerFormatter.
        if (distanceMeters < 100) {
            return new MeterFormatter(context, distanceMeters);
        } else if (distanceMeters < 1000) {
            return new PreciseKilometerFormatter(context, distanceMeters);
        }

        return new KilometerFormatter(context, distanceMeters);
    }
}
