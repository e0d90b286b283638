package com.meituan.qcs.r.android.module.config;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {

    /**
     * 是否为 debug 构建
     */
    public static final boolean debug = false;

    /**
     * flavor--唯一标识环境
     */
    public static final String flavor = "";

    /**
     * buildType:release--包类型，debug、release
     */
    public static final String buildType = "release";

    /**
     * versionCode:0--版本号
     */
    public static final int versionCode = 0;

    /**
     * versionName:2.5.30.0--版本名称
     */
    public static final String versionName = "2.5.30.0";

    public static final String packageName = "com.meituan.qcs.r.android.module.config";

    public static ChangeQuickRedirect changeQuickRedirect;
}
