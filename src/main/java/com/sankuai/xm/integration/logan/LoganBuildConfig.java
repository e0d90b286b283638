/*
 * Holds fixed build constants for the logan integration package, marking it a release build with
 * debugging turned off and a version code of -1.
 */
package com.sankuai.xm.integration.logan;

import com.meituan.robust.ChangeQuickRedirect;

public final class LoganBuildConfig {
  public static ChangeQuickRedirect patchRedirect;

  public static final String PACKAGE_NAME = "com.sankuai.xm.integration.logan";

  public static final boolean isDebug = false;

  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String COMMIT_ID = "";
}
