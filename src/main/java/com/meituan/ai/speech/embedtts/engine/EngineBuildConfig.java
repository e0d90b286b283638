/*
 * Compile-time constants that describe the library build: package name, build type, flavor,
 * version fields and a debug flag.
 */
package com.meituan.ai.speech.embedtts.engine;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 用于保存构建时的部分信息
 */
public final class EngineBuildConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 是否为Debug构建
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.meituan.ai.speech.embedtts.engine";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
