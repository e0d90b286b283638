/*
 * Joins fields of android.os.Build with pipes: hardware and board, or build id, type and tags.
 */
package com.meituan.android.common.fingerprint.utils;

import android.os.Build;

/**
 * Values of android.os.Build for the fingerprint.
 */
public final class BuildUtils {

    private BuildUtils() {
    }

    public static String getHardwareInfo() {
        return Build.HARDWARE + "|" + Build.BOARD;
    }

    public static String getBuildValue() {
        return Build.ID + "|" + Build.TYPE + "|" + Build.TAGS;
    }
}
