/*
 * Counts location fixes and mock-provider fixes within a session held in static fields.
 * countLocation opens a session when none is active; getLocationBean reports it and closes it, so
 * the next count resets the start time and counters. Counting happens only in the dynamic channel
 * process, and the mock count is written to preferences on every change.
 */
package com.meituan.banma.shadow.session;

import android.location.Location;
import android.os.Build;

import com.meituan.android.time.TimeUtils;
import com.meituan.banma.shadow.ShadowLog;
import com.meituan.banma.shadow.ShadowManager;
import com.meituan.banma.shadow.bean.collect.ShadowLocationBean;
import com.meituan.banma.shadow.dao.ShadowPrefs;

public class LocationRecord {

    public static final String SHADOW_ACTION_MOCK_LOCATION_FLUSH = "SHADOW_ACTION_MOCK_LOCATION_FLUSH";
    /**
     * Session start in seconds, set by initSession.
     */
    private static long startTime;
    //定位次数
    private static long count;
    //模拟定位次数
    private static long mockcount;
    //定位刷新间隔
    public static int locationChangedInterval;
    //定位刷新距离
    public static int locationChangedDistance;
    //是否创建SESSION
    private static boolean isStartSession = false;

    /**
     * Only stores the values; nothing in this class reads them.
     */
    public static void setIntervalAndDistance(int locationChangedinterval, int locationChangeddistance) {
        locationChangedInterval = locationChangedinterval;
        locationChangedDistance = locationChangeddistance;
    }

    public static boolean isStartSession() {
        return isStartSession;
    }

    /**
     * A null location still counts as a fix but never as a mock one.
     */
    public static void countLocation(Location location) {
        try {
            if (!isStartSession) {
                initSession();
            }
            // In any other process a session is still opened, but both counters stay at zero.
            if (ShadowManager.isDynamicChannelProcess()) {
                if (count < Long.MAX_VALUE)
                    count++;
                // isFromMockProvider exists only from API 18, so below that the mock count stays
                // zero.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (location != null && location.isFromMockProvider() && mockcount < Long.MAX_VALUE) {
                        mockcount++;
                        ShadowPrefs.saveMockLocationCountRecent(mockcount);
                    }
                }
            }
        } catch (Exception e) {
            // counting is best-effort
        }
    }

    /**
     * Same counting for callers that already know the mock flag; the API level check still applies
     * although no Location method is called.
     */
    public static void countLocation(boolean isFromMockProvider) {
        try {
            if (!isStartSession) {
                initSession();
            }
            if (ShadowManager.isDynamicChannelProcess()) {
                if (count < Long.MAX_VALUE)
                    count++;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (isFromMockProvider && mockcount < Long.MAX_VALUE) {
                        mockcount++;
                        ShadowPrefs.saveMockLocationCountRecent(mockcount);
                    }
                }
            }
        } catch (Exception e) {
            // counting is best-effort
        }
    }

    private static void initSession() {
        ShadowLog.e("shadow", "countLocation initSession");
        startTime = TimeUtils.currentTimeMillis() / 1000;
        count = 0;
        mockcount = 0;
        ShadowPrefs.saveMockLocationCountRecent(mockcount);
        isStartSession = true;
    }

    /**
     * If this runs before any count, startTime is 0 and costTime equals the current epoch seconds;
     * with a start of 1000 and now 1060, costTime is 60.
     */
    public static ShadowLocationBean getLocationBean() {
        ShadowLocationBean locationBean = new ShadowLocationBean();
        long endTime = TimeUtils.currentTimeMillis() / 1000;
        locationBean.startTime = startTime;
        locationBean.endTime = endTime;
        locationBean.costTime = endTime - startTime;
        locationBean.count = count;
        locationBean.mockCount = mockcount;
        // The counters are not reset here; initSession zeroes them on the next count.
        isStartSession = false;
        return locationBean;
    }

    /**
     * Zeroes the counters but keeps the session start time and the open flag.
     */
    public static void clearCount() {
        count = 0;
        mockcount = 0;
        ShadowPrefs.saveMockLocationCountRecent(mockcount);
    }

    /**
     * Returns false for a null location and on any API level below 18.
     */
    public static boolean isMockLocation(Location location) {
        boolean mockLocation = false;
        if (location != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mockLocation = location.isFromMockProvider();
            }
        }
        return mockLocation;
    }
}
