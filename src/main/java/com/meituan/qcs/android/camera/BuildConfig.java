package com.meituan.qcs.android.camera;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
  public static final boolean debug = false;
  public static final String applicationId = "com.meituan.qcs.android.camera";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 11;
  public static final String versionName = "2.5.10.0";
}
