package com.meituan.qcs.r.module.update.api;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 模块构建信息常量
 */
public final class ApiConstants {
    /**
     * Build constants baked into this module; debug and buildType are compile-time values, so
     * changing them needs a rebuild.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static final boolean debug = false;
    public static final String packageName = "com.meituan.qcs.r.module.update.api";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = 2;
    public static final String versionName = "2.3.40.0";
}
