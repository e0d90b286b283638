/*
 * Holds constants describing how this library module was built, among them a release build type,
 * an empty flavor, debug switched off and the version name.
 */
package com.meituan.qcs.r.module.face.plus;

import com.meituan.robust.ChangeQuickRedirect;

public final class FacePlusBuildConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String LIBRARY_PACKAGE_NAME = "com.meituan.qcs.r.module.face.plus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 0;
  public static final String VERSION_NAME = "2.5.20.0";
  public static final boolean DEBUG = false;
}
