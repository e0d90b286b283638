package com.meituan.module_day_night;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
    public static ChangeQuickRedirect changeRedirect;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.meituan.module_day_night";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "2.2.90.1";
}
