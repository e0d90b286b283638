package com.meituan.qcs.android.js.lbsconfig;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 构建配置
 * <p/>
 * Build configuration constants of the lbs js library
 */
public final class LbsJsBuildConfig {
    /**
     * Hot-patch hook; this class has no methods for it to redirect.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 编译方式
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 构建风格
     */
    public static final String FLAVOR = "";
    /**
     * Version constants describe this library build and are fixed at compile time; change them
     * together.
     */
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "2.4.50.3";
    /**
     * The package name of lbs js library
     */
    public static final String LIBRARY_PACKAGE = "com.meituan.qcs.android.js.lbsconfig";
    /**
     * 是否调试构建
     */
    public static final boolean IS_DEBUG = false;
}
