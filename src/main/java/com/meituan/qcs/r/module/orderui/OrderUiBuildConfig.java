/*
 * Holds compile-time build constants for the order UI module: a false debug flag, its application
 * id, release build type, an empty flavor, and version code and name.
 */
package com.meituan.qcs.r.module.orderui;

import com.meituan.robust.ChangeQuickRedirect;

public final class OrderUiBuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect; // Robust 热修复使用的字段

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.meituan.qcs.r.module.orderui";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "2.3.40.1";
}
