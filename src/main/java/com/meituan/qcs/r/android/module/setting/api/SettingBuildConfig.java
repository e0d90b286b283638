/*
 * Fixed build constants for this module: a release build with debugging off, an empty flavor,
 * version fields, and a static changeQuickRedirect hook field.
 */
package com.meituan.qcs.r.android.module.setting.api;

import com.meituan.robust.ChangeQuickRedirect;

public final class SettingBuildConfig {
  public static ChangeQuickRedirect changeQuickRedirect; // Patch代码标记Id

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 2;

  public static final String VERSION_NAME = "2.3.30.0";

  public static final String PACKAGE_NAME = "com.meituan.qcs.r.android.module.setting.api";
}
