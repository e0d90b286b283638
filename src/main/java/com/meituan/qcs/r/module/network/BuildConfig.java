package com.meituan.qcs.r.module.network;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meituan.qcs.r.module.network";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.3.50.0";

  public static ChangeQuickRedirect changeQuickRedirect;


}
