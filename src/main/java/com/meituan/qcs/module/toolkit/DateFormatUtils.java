/*
 * Formats millisecond timestamps as strings, either with a caller's pattern in the default locale
 * and time zone or as an RFC 1123 date in GMT, and gives the moment seven days before now. Each
 * public method first asks the Robust PatchProxy whether quickRedirect holds a replacement and, if
 * so, returns the dispatched result instead of running its own body. formatDefaultDate goes
 * through formatDate, so a patch of formatDate also changes it. A new SimpleDateFormat is built on
 * every call, so no formatter is shared between threads.
 */
package com.meituan.qcs.module.toolkit;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化工具类
 */
public final class DateFormatUtils {
  /**
   * Patch handle read by the PatchProxy check at the top of every method in this class.
   */
  public static ChangeQuickRedirect quickRedirect;

  /**
   * 时间格式化（@see SimpleDateFormat）
   *
   * @param timeStamp 要格式化的时间（以毫秒为单位）
   * @param pattern 被格式化的日期应该采用的模式
   * @return 日期和时间格式化为日期/时间字符串
   */
  public static String formatDate(long timeStamp, String pattern) {
    if (PatchProxy.isSupport(new Object[]{new Long(timeStamp), pattern}, null, quickRedirect, true, "d137f2a7b25a19de588ef496fcef3d2d", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[]{new Long(timeStamp), pattern}, null, quickRedirect, true, "d137f2a7b25a19de588ef496fcef3d2d");
    }
    // A null or empty pattern yields "" instead of reaching the SimpleDateFormat constructor.
    if (TextUtils.isEmpty(pattern)) {
      return "";
    }
    // The default time zone decides the calendar day: formatDate(0, "yyyy-MM-dd") gives
    // "1970-01-01" in UTC but "1969-12-31" in UTC-5.
    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
    return simpleDateFormat.format(new Date(timeStamp));
  }

  /**
   * 根据RFC1123时间规范将时间进行格式化
   *
   * @param timeStamp 要格式化的时间（以毫秒为单位）
   * @return 日期和时间格式化为日期/时间字符串
   */
  public static String formatRfc1123Date(long timeStamp) {
    if (PatchProxy.isSupport(new Object[]{new Long(timeStamp)}, null, quickRedirect, true, "0db814984507ff17cc42c7b86c65c916", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[]{new Long(timeStamp)}, null, quickRedirect, true, "0db814984507ff17cc42c7b86c65c916");
    }
    // Uses an English locale and the GMT time zone, so day and month names and the time match the
    // appended " GMT".
    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyy HH:mm:ss", Locale.US);
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    // format(Object) takes the boxed long directly; 0 gives "Thu, 01 Jan 1970 00:00:00 GMT", since
    // the three-letter year still prints all four digits.
    return simpleDateFormat.format(timeStamp) + " GMT";
  }

  /**
   * 按照默认的时间格式：yyyy-MM-dd返回时间字符串
   *
   * @param timeStamp 要格式化的时间（以毫秒为单位）
   * @return 日期和时间格式化为日期/时间字符串
   */
  public static String formatDefaultDate(long timeStamp) {
    if (PatchProxy.isSupport(new Object[]{new Long(timeStamp)}, null, quickRedirect, true, "f36d676fc2be5b46bfb19bf928f35f63", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[]{new Long(timeStamp)}, null, quickRedirect, true, "f36d676fc2be5b46bfb19bf928f35f63");
    }
    // The fixed pattern is never empty, so the "" branch of formatDate is never taken from here.
    return formatDate(timeStamp, "yyyy-MM-dd");
  }

  /**
   * 返回当前时间七天前的日期
   *
   * @param years  未使用
   * @param months 未使用
   * @param days   未使用
   * @return Date object
   */
  public static Date getLastWeekDate(int years, int months, int days) {
    if (PatchProxy.isSupport(new Object[]{0, 0, -7}, null, quickRedirect, true, "19191e6cfa6bb976be0d397bb5337aec", 4611686018427387904L)) {
      return (Date) PatchProxy.accessDispatch(new Object[]{0, 0, -7}, null, quickRedirect, true, "19191e6cfa6bb976be0d397bb5337aec");
    }
    Calendar minusCal = Calendar.getInstance();
    minusCal.add(Calendar.YEAR, 0);
    minusCal.add(Calendar.MONTH, 0);
    // Calendar.add on DATE carries across month and year boundaries and keeps the current time of
    // day; 3 March in a non-leap year becomes 24 February.
    minusCal.add(Calendar.DATE, -7);
    return minusCal.getTime();
  }
}
