/*
 * Build constants for the coredata module: a release build, no flavor, debugging off, and -1
 * marking a version as unset.
 */
package com.sankuai.xm.coredata;

import com.meituan.robust.ChangeQuickRedirect;

public final class CoreDataConfig {
    public static final String buildType = "release";
    public static final String defaultName = "";
    public static final String flavor = "";
    public static final boolean isDebug = false;
    public static final String packageName = "com.sankuai.xm.coredata";
    public static ChangeQuickRedirect patchRedirect;
    public static final int unsetVersion = -1;
}
