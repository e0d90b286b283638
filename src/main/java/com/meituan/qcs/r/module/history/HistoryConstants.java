/*
 * Fixed build-time constants for the history component: package name, debug flag, build type,
 * channel and version numbers. All are compile-time constants, so Java inlines their values into
 * the classes that use them.
 */
package com.meituan.qcs.r.module.history;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 组件构建时的一些常量
 */
public final class HistoryConstants {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 组件的包名
     */
    public static final String PACKAGE_NAME = "com.meituan.qcs.r.module.history";

    /**
     * 是否是调试模式
     */
    public static final boolean IS_DEBUG = false;

    /**
     * 编译模式
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 编译时的渠道
     */
    public static final String CHANNEL = "taxi";

    /**
     * 版本号
     */
    public static final int VERSION_CODE = 4;

    /**
     * 组件的版本号
     */
    public static final String VERSION_NAME = "2.4.10.0";
}
