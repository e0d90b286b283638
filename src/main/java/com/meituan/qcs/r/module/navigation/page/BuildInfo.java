package com.meituan.qcs.r.module.navigation.page;

/**
 * 打包信息类。
 *
 */
public final class BuildInfo {

    /**
     * 是否调试包
     */
    public static final boolean DEBUG = false;

    /**
     * 包名
     */
    public static final String PACKAGE_NAME = "com.meituan.qcs.r.module.navigation.page";

    /**
     * 编译类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 编译风格
     */
    public static final String FLAVOR = "";

    /**
     * 版本号
     */
    public static final int VERSION_CODE = 3;

    /**
     * 版本名称
     */
    public static final String VERSION_NAME = "2.5.30.1";
}
