/*
 * Holds compile-time constants for the library build: debugging off, release build type, the
 * library package name, an empty flavor and version name, and version code -1.
 */
package com.sankuai.xm.im;

import com.meituan.robust.ChangeQuickRedirect;

public final class IMBuildConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.sankuai.xm.im";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
