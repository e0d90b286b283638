/*
 * Holds fixed build constants for this module: a debug flag set to false, the application id, a
 * release build type, the flavor, and the version code and name.
 */
package com.meituan.sankuai.mapsdk.tencentadapter;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.meituan.sankuai.mapsdk.tencentadapter";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "navi";
    public static final int VERSION_CODE = 3001003;
    public static final String VERSION_NAME = "3.1.3.57";
}
