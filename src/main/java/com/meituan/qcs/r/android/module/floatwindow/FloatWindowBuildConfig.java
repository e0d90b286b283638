/*
 * Compile-time build constants for the float window module: a release build with debugging off,
 * its application id, an empty flavor, and a version code and name.
 */
package com.meituan.qcs.r.android.module.floatwindow;

import com.meituan.robust.ChangeQuickRedirect;

public final class FloatWindowBuildConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meituan.qcs.r.android.module.floatwindow";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.5.20.2";
}
