package com.meituan.qcs.android.navi.tencent;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "navi";
    public static final String LIBRARY_PACKAGE_NAME = "com.meituan.qcs.android.navi.tencent";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "2.0";

}
