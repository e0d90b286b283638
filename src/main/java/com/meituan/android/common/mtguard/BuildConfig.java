package com.meituan.android.common.mtguard;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 构建参数:
 * DEBUG          构建类型是debug true,否则false
 * BUILD_TYPE     构建类型定义,如果是debug,加"debug"字符常量,否则加"release"字符常量
 * MTG_VC         整型版本号,如400
 * MTG_VN         版本名称,如4.0.2.19
 * SIUA_VN        客户端加签版本号,格式"x.y"
 */
public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String APPLICATION_ID = "com.meituan.android.common.mtguard";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 400;
    public static final String VERSION_NAME = "4.0.2.19";

    public static final boolean DEBUG = false;

    public static final String MTG_VN = "4.0.2.19";
    public static final Integer MTG_VC = 400;
    public static final String SIUA_VN = "2.0";

}
