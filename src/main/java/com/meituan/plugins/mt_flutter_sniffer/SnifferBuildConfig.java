/*
 * Fixed build constants for the sniffer plugin, describing a release build with no flavor, version
 * code -1 and an empty version name.
 */
package com.meituan.plugins.mt_flutter_sniffer;

import com.meituan.robust.ChangeQuickRedirect;

public final class SnifferBuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String APPLICATION_ID = "com.meituan.plugins.mt_flutter_sniffer";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    /**
     * parseBoolean(null) returns false, so DEBUG is always false.
     */
    public static final boolean DEBUG = Boolean.parseBoolean(null);
}
