/*
 * Compile-time build constants: the application id, the release build type, an empty flavor, the
 * version code and name, and a DEBUG flag fixed at false. The static final constants are
 * compile-time values, so callers get them inlined.
 */
package com.meituan.qcs.r.module.bean.order;

import com.meituan.robust.ChangeQuickRedirect;

public final class AppBuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String APPLICATION_ID = "com.meituan.qcs.r.module.bean.order";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 13;
    public static final String VERSION_NAME = "2.5.20.0";
    // Fields from build type: release
    public static final boolean DEBUG = false;
}
