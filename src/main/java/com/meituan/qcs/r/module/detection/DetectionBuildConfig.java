package com.meituan.qcs.r.module.detection;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Build constants for this module; debug is false and the build type is release.
 */
public final class DetectionBuildConfig {
  public static ChangeQuickRedirect redirect;
  public static final boolean debug = false;
  public static final String applicationId = "com.meituan.qcs.r.module.detection";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 6;
  /**
   * Kept in step with versionCode 6; both are fixed at build time.
   */
  public static final String versionName = "2.5.20.0";
}
