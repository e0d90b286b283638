/*
 * Fixed build constants for the toolkit module: a debug flag, package name, build type, an empty
 * flavor, and a version code and name, plus the patch redirect hook field.
 */
package com.meituan.qcs.module.toolkit;

import com.meituan.robust.ChangeQuickRedirect;

public final class ToolkitBuildConfig {
  public static ChangeQuickRedirect quickRedirect;
  public static final boolean DEBUG = false;
  public static final String packageName = "com.meituan.qcs.r.module.toolkit";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 12;
  public static final String versionName = "2.5.30.4";
}
