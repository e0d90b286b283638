package com.meituan.qcs.r.module.knb;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
  public static ChangeQuickRedirect patchRedirect;
public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.meituan.qcs.r.module.knb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "2.5.20.3";
}
