/*
 * Formats the current time as an English GMT timestamp string, reusing one formatter per thread.
 */
package com.meituan.android.mss.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间日期相关工具类
 */
public final class DateUtils {

    /**
     * SimpleDateFormat非线程安全，使用ThreadLocal为每个线程保存一个实例
     */
    private static ThreadLocal<SimpleDateFormat> gmtFormatter = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public final SimpleDateFormat initialValue() {
            return newFormatter();
        }

        public final SimpleDateFormat newFormatter() {
            // Locale.US keeps day and month names in English on any device; 'GMT' is literal text,
            // so the zone has to be set separately.
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        }
    };

    /**
     * 获取当前GMT时间
     *
     * @return 当前GMT时间字符串
     */
    public static String getCurrentGmtDate() {
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat formatter = gmtFormatter.get();
        // Set on every call because the formatter is reused; without it the hours would follow the
        // device zone while still being labelled GMT.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        String currentGmtDate = formatter.format(ca.getTime());
        LogUtils2.log("DateUtils", "current date GMT format : " + currentGmtDate);
        return currentGmtDate;
    }
}
