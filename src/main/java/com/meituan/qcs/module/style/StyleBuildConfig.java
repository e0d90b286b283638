/*
 * Fixed build constants for the style module: a debug flag, package name, build type, an empty
 * flavor, and a version code and name, plus the patch redirect hook field.
 */
package com.meituan.qcs.module.style;

import com.meituan.robust.ChangeQuickRedirect;

public final class StyleBuildConfig {
  public static ChangeQuickRedirect quickRedirect;
  public static final boolean DEBUG = false;
  public static final String packageName = "com.meituan.qcs.r.module.style";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 7;
  public static final String versionName = "2.2.90.0";
}
