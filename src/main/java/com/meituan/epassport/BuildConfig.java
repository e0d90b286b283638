package com.meituan.epassport;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String APPLICATION_ID = "com.meituan.epassport";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "6.0.1.0";
    public static final int VERSION_CODE = 6010;
}
