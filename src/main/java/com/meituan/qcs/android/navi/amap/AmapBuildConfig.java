/*
 * Compile-time constants for this navigation module: a release build with debugging off, its
 * package and module name, version code 2 and version name 2.0.
 */
package com.meituan.qcs.android.navi.amap;

import com.meituan.robust.ChangeQuickRedirect;

public final class AmapBuildConfig {
    public static ChangeQuickRedirect patchRedirect;

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.meituan.qcs.android.navi.amap";

    public static final String BUILD_TYPE = "release";

    public static final String MODULE_NAME = "navi";

    public static final int VERSION_CODE = 2;

    public static final String VERSION_NAME = "2.0";
}
