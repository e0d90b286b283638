package com.dianping.oppopush;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final boolean debug = false;
  public static final String packageName = "com.dianping.oppopush";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 4020010;
  public static final String versionName = "4.2.0.10";
  public static final int buildVersionCode = 4020010;
}
