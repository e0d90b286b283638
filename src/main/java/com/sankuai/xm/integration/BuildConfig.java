package com.sankuai.xm.integration;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.sankuai.xm.integration";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int DEFAULT_INT = -1;
  public static final String DEFAULT_STRING = "";
}
