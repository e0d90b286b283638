package com.meituan.qcs.fingerprint;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
  public static ChangeQuickRedirect quickRedirect;
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meituan.qcs.fingerprint";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "1.1.0";
}
