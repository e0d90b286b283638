/*
 * Build-time constants for the release build of the virtual phone module; DEBUG is false, so any
 * code guarded by it here stays off.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect;

import com.meituan.robust.ChangeQuickRedirect;

public final class VirtualTelBuildConfig {
    public static final String APPLICATION_ID = "com.meituan.qcs.r.moudle.virtualtelprotect";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "2.3.30.0";
    public static ChangeQuickRedirect changeQuickRedirect;
}
