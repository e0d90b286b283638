package com.meituan.qcs.r.module.im;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.meituan.qcs.r.module.im";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "2.5.30.0";
}
