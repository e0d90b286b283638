/*
 * Build constants for this package: debugging is off, the build type is release, version name and
 * flavor are empty, and the version code is -1.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.robust.ChangeQuickRedirect;

public final class FingerprintConfig {

  public static ChangeQuickRedirect patchRedirect;
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.meituan.android.common.fingerprint";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = -1;
  public static final String FLAVOR = "";
}
