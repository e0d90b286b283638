package com.dianping.novapush;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildInfo {
    /**
     * Boolean constant denoting whether the build is a debug build.
     */
    public static final boolean DEBUG = false;

    /** App PACKAGE_NAME. */
    public static final String PACKAGE_NAME = "com.dianping.novapush";

    /** App BUILD_TYPE. */
    public static final String BUILD_TYPE = "release";

    /** App FLAVOR. */
    public static final String FLAVOR = "";

    /** App VERSION_CODE. */
    public static final int VERSION_CODE = 4020010;

    /** App VERSION_NAME. */
    public static final String VERSION_NAME = "4.2.0.10";

    /** App BUILD_VERSION_CODE. */
    public static final int BUILD_VERSION_CODE = 4020010;

    public static ChangeQuickRedirect patchRedirect;
}
