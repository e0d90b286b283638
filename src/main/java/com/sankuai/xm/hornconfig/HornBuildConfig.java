/*
 * Fixed build constants for this module: release build, debug off, no flavor, version code -1 and
 * an empty version name.
 */
package com.sankuai.xm.hornconfig;

import com.meituan.robust.ChangeQuickRedirect;

public final class HornBuildConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String packageName = "com.sankuai.xm.hornconfig";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final boolean isDebug = false;
    public static final int versionCode = -1;
    public static final String versionName = "";
}
