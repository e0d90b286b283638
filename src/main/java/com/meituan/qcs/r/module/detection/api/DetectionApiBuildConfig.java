package com.meituan.qcs.r.module.detection.api;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Build constants for the detection api module, separate from DetectionBuildConfig.
 */
public final class DetectionApiBuildConfig {
  public static ChangeQuickRedirect redirect;
  public static final boolean debug = false;
  public static final String applicationId = "com.meituan.qcs.r.module.detection.api";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 2;
  /**
   * Kept in step with versionCode 2; both are fixed at build time.
   */
  public static final String versionName = "2.3.0.0";
}
