/*
 * Tells whether code runs on the main thread by checking that the calling thread's Looper is the
 * main Looper.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Thread checks for the map SDK.
 */
public final class MapThreadUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MapThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
