/*
 * Compile-time constants that describe this module's build: a release build with DEBUG off, plus
 * its application ID, version code and version name.
 */
package com.meituan.qcs.r.navigation_api;

import com.meituan.robust.ChangeQuickRedirect;

public final class NavigationApiBuildConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meituan.qcs.r.navigation_api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "2.5.30.1";
}
