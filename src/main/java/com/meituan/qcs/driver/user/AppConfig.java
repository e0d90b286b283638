/*
 * Build-time constants: the application id, a release build type with DEBUG off, an empty flavor,
 * and the version code and name.
 */
package com.meituan.qcs.driver.user;

import com.meituan.robust.ChangeQuickRedirect;

public final class AppConfig {
    public static ChangeQuickRedirect redirect;
    public static final String APPLICATION_ID = "com.meituan.qcs.r.user";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 13;
    public static final String VERSION_NAME = "2.5.20.0";
}
