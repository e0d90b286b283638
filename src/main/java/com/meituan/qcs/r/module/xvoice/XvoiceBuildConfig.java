/*
 * Build constants for this library module: a release, non-debug build with no flavor, plus its
 * package name and its version code and name.
 */
package com.meituan.qcs.r.module.xvoice;

import com.meituan.robust.ChangeQuickRedirect;

public final class XvoiceBuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean IS_DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.meituan.qcs.r.module.xvoice";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 25;
    public static final String VERSION_NAME = "2.4.50.7";
}
