/*
 * Records a date and app version as a "date,version" key and decides from a stored key whether the
 * user should be reminded. The two-argument constructor formats a millisecond time into a
 * yyyy-MM-dd date, and getTimestampKey joins date and version. parse reverses this and sets
 * needRemindUser when the key is malformed, from another app version, or older than the date
 * returned by DateFormatUtils.getLastWeekDate.
 */
package com.meituan.qcs.r.navigation.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.DateFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * ClassName: NaviTimeStamp
 * Description: 导航打开3D地图的时间戳
 */
public final class NaviTimeStamp {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String date = "";
    public String versionName = "";
    /**
     * Static and shared by all instances: each two-argument construction overwrites it;
     * getTimestampKey builds the key from this object's own date and version instead.
     */
    public static String timestampKey = "";
    private boolean needRemindUser;
    private static String SEPARATOR = ",";

    public NaviTimeStamp() {
    }

    public NaviTimeStamp(long timeStamp, String appVersion) {
        // Uses the device's default locale and time zone, so the same instant can give different
        // dates on different devices.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeStamp));
        this.versionName = appVersion;
        timestampKey = date + SEPARATOR + versionName;
    }

    /**
     * Both fields must be non-null and equal; a null argument or null field gives false.
     */
    public final boolean matches(NaviTimeStamp other) {
        return other != null && date != null && date.equals(other.date)
                && versionName != null && versionName.equals(other.versionName);
    }

    @Override
    public final String toString() {
        return "NaviTimeStamp{" +
                "mDate='" + date + '\'' +
                ", mVersionName='" + versionName + '\'' +
                ", mNeedRemindUser=" + needRemindUser +
                '}';
    }

    public final String getTimestampKey() {
        return date + SEPARATOR + versionName;
    }

    public final boolean isNeedRemindUser() {
        return needRemindUser;
    }

    @NonNull
    public static NaviTimeStamp parse(String timeStamp) {
        NaviTimeStamp stamp = new NaviTimeStamp();
        // An empty string, or one with no comma, cannot be split, so the user is reminded.
        if (TextUtils.isEmpty(timeStamp) || !timeStamp.contains(SEPARATOR)) {
            stamp.needRemindUser = true;
            return stamp;
        }
        int index = timeStamp.indexOf(SEPARATOR);
        // Everything after the first comma is the version, so "a,b,c" gives the version "b,c".
        stamp.versionName = timeStamp.substring(index + 1, timeStamp.length());
        if (TextUtils.isEmpty(stamp.versionName) || !stamp.versionName.equals(AppInfo.getVersionName())) {
            stamp.needRemindUser = true;
            return stamp;
        }

        // The date is set only after the version check passes, so early returns leave it "".
        stamp.date = timeStamp.substring(0, index);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date parsedDate = null;
        try {
            parsedDate = sdf.parse(stamp.date);
        } catch (ParseException e) {
        }
        if (parsedDate == null) {
            stamp.needRemindUser = true;
            return stamp;
        }
        // 一周前的日期
        Date weekDate = DateFormatUtils.getLastWeekDate(0, 0, -7);
        // Only a date strictly earlier than weekDate triggers a reminder; an equal or later date
        // does not.
        if (weekDate.compareTo(parsedDate) > 0) {
            stamp.needRemindUser = true;
        }
        return stamp;
    }

}
