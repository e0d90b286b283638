/*
 * Build constants held as static finals (release build, debugging off, versionCode -1). Because
 * they are compile-time constants, their values are copied into any class that reads them.
 */
package com.meituan.qcs.qcsfluttermap;

import com.meituan.robust.ChangeQuickRedirect;

public final class AppBuildConfig {
    public static ChangeQuickRedirect quickRedirect;
    public static final boolean debugEnabled = false;

    public static final String applicationId = "com.meituan.qcs.qcsfluttermap";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = -1;
    public static final String versionName = "";
}
