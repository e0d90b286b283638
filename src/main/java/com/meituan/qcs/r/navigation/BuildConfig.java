package com.meituan.qcs.r.navigation;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
    public static ChangeQuickRedirect quickRedirect;
    public static final boolean debug = false;
    public static final String applicationId = "com.meituan.qcs.r.navigation";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = 9;
    public static final String versionName = "2.5.30.2";
}
