package com.sankuai.xm.integration.mediapicker;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String BRANCH = "";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.sankuai.xm.integration.mediapicker";
    public static final int NONE = -1;
}
