/*
 * Holds fixed constants describing this module's build, marked as a non-debug release with an
 * empty flavor; changeQuickRedirect is its only non-final field and starts out null.
 */
package com.meituan.qcs.r.android.module.settings;

import com.meituan.robust.ChangeQuickRedirect;

public final class SettingsBuildConfig {
    public static final String PACKAGE_NAME = "com.meituan.qcs.r.android.module.settings";
    public static final boolean IS_DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "2.3.70.3";
    public static ChangeQuickRedirect changeQuickRedirect;

}
