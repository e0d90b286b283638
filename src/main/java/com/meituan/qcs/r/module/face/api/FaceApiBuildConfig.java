/*
 * Compile-time build constants for the face API module, fixed to a release build with no flavor;
 * changeQuickRedirect is a mutable PatchProxy hook, not a constant.
 */
package com.meituan.qcs.r.module.face.api;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Build configuration constants.
 */
public final class FaceApiBuildConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meituan.qcs.r.module.face.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.3.10.2";
}
