package com.meituan.qcs.location;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meituan.qcs.r.location";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "2.4.60.2";

  public static ChangeQuickRedirect changeQuickRedirect;
}
