package com.sankuai.android.share;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sankuai.android.share";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "4.0.0.6.9.1";
    public static final String FLAVOR_DIMENSION = "";
}
