package com.sankuai.xm.threadpool;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
    public static ChangeQuickRedirect redirectTarget;
    public static final String BUILD_TYPE = "release";
    public static final String DEFAULT_CHANNEL = "";
    public static final boolean DEBUG = false;
    public static final int INVALID_ID = -1;
    public static final String DEFAULT_NAME = "";
    public static final String PACKAGE_NAME = "com.sankuai.xm.threadpool";
}
