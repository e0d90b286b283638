/*
 * Compile-time constants describing the on-road module's build: build type, flavor, package name,
 * version values, and DEBUG set to false.
 */
package com.meituan.qcs.r.module.onroad;

import com.meituan.robust.ChangeQuickRedirect;

public final class OnRoadConfig {
    public static ChangeQuickRedirect patchRedirect;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "taxi";
    public static final String PACKAGE_NAME = "com.meituan.qcs.r.module.onroad";
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "2.5.15.0";
}
