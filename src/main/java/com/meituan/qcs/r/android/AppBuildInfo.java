/*
 * Holds constant build metadata for a release build: debug and crash reporting off, plus the
 * package name, channel and version values.
 */
package com.meituan.qcs.r.android;

import com.meituan.robust.ChangeQuickRedirect;

public final class AppBuildInfo {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * These are compile-time constants, so they are inlined into the code that reads them, and
     * changing one requires recompiling those callers.
     */
    public static final boolean DEBUG_ENABLED = false;
    public static final String PACKAGE_NAME = "com.meituan.qcs.citytravel.android";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "citytravel";
    public static final int VERSION_CODE = 20532;
    public static final String VERSION_NAME = "2.5.32";
    public static final int BUILD_NUMBER = 3;
    public static final boolean CRASH_REPORT_ENABLED = false;
}
