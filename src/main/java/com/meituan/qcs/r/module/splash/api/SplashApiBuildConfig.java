/*
 * Build-time constants for the splash API library: release, non-debug, no flavor, with its package
 * id and version; only changeQuickRedirect is non-final.
 */
package com.meituan.qcs.r.module.splash.api;

import com.meituan.robust.ChangeQuickRedirect;

public final class SplashApiBuildConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meituan.qcs.r.module.splash.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.4.45.1";
}
