/*
 * Fixed build constants for the push module: a release build with debugging off, no flavor, and
 * its package name, version code and version name.
 */
package com.meituan.qcs.rider.module.push;

import com.meituan.robust.ChangeQuickRedirect;

public final class PushBuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.meituan.qcs.r.module.push";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 29;
    public static final String VERSION_NAME = "2.5.30.0";
}
