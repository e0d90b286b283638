package com.sankuai.meituan.location.collector.utils;

import android.content.Context;
import android.location.Location;

import com.meituan.android.common.locate.util.LocationUtils;

/** Checks a fix before the collector keeps it. */
public final class LocationCheckUtils {
    private LocationCheckUtils() {
    }

    /** A fix with valid coordinates that no mock provider made. */
    public static boolean isValidLocation(Context context, Location location) {
        return LocationUtils.locCorrect(location) && !LocationUtils.isMockGps(context, location);
    }
}
