package com.meituan.qcs.ride.service.api;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
        public static ChangeQuickRedirect patchRedirect;
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meituan.qcs.r.service.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "2.4.30.0";
}
