package com.meituan.qcs.r.module.homepage;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meituan.qcs.r.module.homepage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 75;
  public static final String VERSION_NAME = "2.5.30.6";
}
