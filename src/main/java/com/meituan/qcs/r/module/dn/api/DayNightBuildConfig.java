/*
 * Constants fixed at build time for the day/night API module: package name, release build type,
 * empty flavor, version code and name, and a false DEBUG flag.
 */
package com.meituan.qcs.r.module.dn.api;

import com.meituan.robust.ChangeQuickRedirect;

public final class DayNightBuildConfig {
    /**
     * Patch hook slot, which starts as null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String PACKAGE = "com.meituan.qcs.r.module.dn.api";

    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "2.3.30.0";

    public static final boolean DEBUG = false;
}
