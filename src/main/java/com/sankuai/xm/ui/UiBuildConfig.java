/*
 * Fixed build constants for the UI module: a non-debug release build with an empty flavor and
 * version name and a version code of -1.
 */
package com.sankuai.xm.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class UiBuildConfig {
    public static ChangeQuickRedirect redirector = null;
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sankuai.xm.ui";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
