/*
 * Fixed build values for this module: a release build with debugging off, its application id, an
 * empty flavor, and version code 17 named 2.5.20.1.
 */
package com.meituan.qcs.r.bean.user;

import com.meituan.robust.ChangeQuickRedirect;

public final class AppConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.meituan.qcs.r.bean.user";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 17;
    public static final String VERSION_NAME = "2.5.20.1";
}
