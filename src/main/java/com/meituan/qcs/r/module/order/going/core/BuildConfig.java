package com.meituan.qcs.r.module.order.going.core;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.meituan.qcs.r.module.order.going.core";
    public static final int VERSION_CODE = 17;
    public static final String VERSION_NAME = "2.3.90.5";
}
