/*
 * Date helpers for millisecond timestamps: same-day and same-week tests, start of day, and an
 * interval check. The same-day test and start of day both use the shared dateFormat inside a
 * synchronized block on it, so they run one at a time. The week test builds fresh Calendar objects
 * and needs no lock. Each method first asks PatchProxy whether a redirect applies through
 * changeQuickRedirect, and if one does it returns the dispatched result instead of running its own
 * body. Conversions use the JVM default time zone.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类，包括时间格式化，时间比较等
 */
public final class DateUtils {

    /**
     * Read by every method before its own body runs. While PatchProxy.isSupport accepts the boxed
     * arguments and this value, the method's result comes from accessDispatch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * SimpleDateFormat is not thread-safe. This class locks dateFormat around its own uses; other
     * unlocked concurrent use of these shared static instances can corrupt each other's results.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Produces hour, minute, second and millisecond, for example 14:05:09:007.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.CHINA);

    /**
     * Ten digits, two each for month, day, hour, minute and second, with no separators.
     */
    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MMddHHmmss", Locale.CHINA);

    /**
     * The lock for isSameDay and getDayStartTime. Its pattern keeps only the day, so parsing its
     * own output yields midnight.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Four digits, minutes then seconds; 05:09 formats as 0509. Hours are dropped, so values
     * exactly one hour apart format the same.
     */
    public static final SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mmss", Locale.CHINA);

    /**
     * 判断两个时间戳是否是同一天
     */
    public static boolean isSameDay(long time1, long time2) {

        // Arguments are boxed into an array so the redirect check and dispatch can take them
        // generically. The same prologue opens each method in these files.
        Object[] objArr = new Object[] {new Long(time1), new Long(time2)};
        ChangeQuickRedirect changeQuickRedirect = DateUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a0f28575e44183006235c52ee6f33133", 4611686018427387904L)) {
            return ((Boolean) (PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a0f28575e44183006235c52ee6f33133"))).booleanValue();
        } else {
            // Equal timestamps return at once, without taking the lock or formatting.
            if (time1 == time2) {
                return true;
            }

            try {
                try {
                    // Both timestamps become yyyy-MM-dd strings under one lock, and equal strings
                    // mean the same calendar day. For example, 23:59 and 00:01 of the next day
                    // give different strings and return false.
                    synchronized (dateFormat) {
                        return dateFormat.format(new Date(time1)).equals(dateFormat.format(new Date(time2)));
                    }
                } catch (Exception e) {
                    LogUtils.d("isSameDay exception: " + e.getMessage());
                    return false;
                }
            } catch (Throwable t) {
                // The outer catch also turns any Error into false, so the comparison never throws
                // to callers.
                return false;
            }
        }
    }

    /**
     * 判断两个时间戳是否是同一周
     *
     */
    public static boolean isSameWeek(long time1, long time2) {
        Object[] objArr = new Object[] {new Long(time1), new Long(time2)};
        ChangeQuickRedirect changeQuickRedirect = DateUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9606c748e5e189a0acc86276444bf95a", 4611686018427387904L)) {
            return ((Boolean) (PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "9606c748e5e189a0acc86276444bf95a")))
                            .booleanValue();
        } else if (time1 == time2) {
            return true;
        } else {
            try {
                // New Calendar instances on each call share no mutable state, so no lock is taken
                // here.
                Calendar calendar1 = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                // With Monday as the first day, a Sunday belongs to the week that began the Monday
                // before it. That Sunday and the following Monday therefore differ in
                // WEEK_OF_YEAR.
                calendar1.setFirstDayOfWeek(Calendar.MONDAY);
                calendar2.setFirstDayOfWeek(Calendar.MONDAY);
                calendar1.setTime(new Date(time1));
                calendar2.setTime(new Date(time2));
                // Positive when time1 lies in a later calendar year than time2. For example, time1
                // in January and time2 in the preceding December gives 1, and the month tests
                // below let that pair through to the week comparison.
                int deltaYear = calendar1.get(Calendar.YEAR) - calendar2.get(Calendar.YEAR);
                // Weeks start on Monday. A year difference of one is accepted only when the
                // earlier timestamp falls in December and the later one in January, because the
                // last days of December can belong to week 1 of the next year. Otherwise both the year check and the
                // WEEK_OF_YEAR check must match.
                return (deltaYear == 0 || deltaYear == 1 && calendar2.get(Calendar.MONTH) == Calendar.DECEMBER
                        && calendar1.get(Calendar.MONTH) == Calendar.JANUARY
                        || deltaYear == -1 && calendar1.get(Calendar.MONTH) == Calendar.DECEMBER
                        && calendar2.get(Calendar.MONTH) == Calendar.JANUARY)
                        && calendar1.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR);
            } catch (Exception e) {
                // Failures are logged and fall through to false.
                LogUtils.log(e);
            }
            return false;
        }
    }

    /**
     * 获得某一天的开始时间戳
     */
    public static long getDayStartTime(long timeSpan) {
        Object[] objArr = new Object[] {new Long(timeSpan)};
        ChangeQuickRedirect changeQuickRedirect = DateUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "41b1c51a2075ca3616966320f4b68ccd", 4611686018427387904L)) {
            return ((Long) (PatchProxy
                    .accessDispatch(objArr, null, changeQuickRedirect, true, "41b1c51a2075ca3616966320f4b68ccd")))
                            .longValue();
        } else {
            // Format and parse run inside one synchronized block, so no other thread uses the
            // formatter between them. Dropping the time of day and parsing back gives 00:00 of the
            // same day; a timestamp at 15:30 comes back 55,800,000 ms (15.5 hours) earlier.
            synchronized (dateFormat) {
                String str = dateFormat.format(timeSpan);
                try {
                    return dateFormat.parse(str).getTime();
                } catch (ParseException e) {
                    LogUtils.d("parse date exception : " + e.getMessage());
                    LogUtils.log(e);
                    // On a parse failure the input is returned unchanged instead of a start-of-day
                    // value.
                    return timeSpan;
                }
            }
        }
    }

    /**
     * 判断time2与time1的间隔是否小于duration
     *
     */
    public static boolean isWithinDuration(long time1, long time2, long duration) {
        Object[] objArr = new Object[]{new Long(time1), new Long(time2), new Long(duration)};
        ChangeQuickRedirect changeQuickRedirect = DateUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "724ac4f306d5931cd5c1496260d8c834", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "724ac4f306d5931cd5c1496260d8c834")).booleanValue();
        } else {
            // The difference is signed, so with any non-negative duration a time2 earlier than
            // time1 counts as within. Example: time1 = 5000, time2 = 8000 and duration = 3000 give
            // 3000 < 3000, which is false; duration = 3001 gives true.
            return (time2 - time1) < duration;
        }
    }
}
