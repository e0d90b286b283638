/*
 * Holds fixed constants describing this module's build as a non-debug release with an empty
 * flavor; changeQuickRedirect is the only field that can change.
 */
package com.meituan.qcs.r.android.module.sos;

import com.meituan.robust.ChangeQuickRedirect;

public final class SosBuildConfig {
    public static final String PACKAGE_NAME = "com.meituan.qcs.r.android.module.sos";
    public static final boolean IS_DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "2.4.70.0";
    public static ChangeQuickRedirect changeQuickRedirect;

}
