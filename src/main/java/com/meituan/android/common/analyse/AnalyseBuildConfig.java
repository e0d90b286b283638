/*
 * Compile-time constants for this analytics module: its package name, version name and code,
 * flavor, build type, and fixed debug, test and hash values; only the redirect field can change.
 */
package com.meituan.android.common.analyse;

import com.meituan.robust.ChangeQuickRedirect;

public final class AnalyseBuildConfig {
  public static final String packageName = "com.meituan.android.common.analyse";
  public static final String versionName = "4.25.2";
  public static final int versionCode = -1;
  public static final String buildFlavor = "";
  public static final String buildType = "release";

    public static final boolean debugEnabled = false;
    public static final boolean testEnabled = false;
    public static final String buildHash = "";
    public static ChangeQuickRedirect changeQuickRedirect;
}
