package com.meituan.qcs.android.location.tencent;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 构建配置类
 * <p>
 * 提供构建的版本、环境等信息。
 */
public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 类包名
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.meituan.qcs.android.location.tencent";

    /**
     * 是否为 {@code debug} 包
     */
    public static final boolean DEBUG = false;

    /**
     * 构建的版本名称
     */
    public static final String VERSION_NAME = "1.0";

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 构建的版本号
     */
    public static final int VERSION_CODE = 1;
    public static final String FLAVOR = "navi";

}
