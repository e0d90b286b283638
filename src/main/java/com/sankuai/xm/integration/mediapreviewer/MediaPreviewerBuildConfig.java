/*
 * Build constants for this module: a release build with DEBUG off, version code -1 and an empty
 * version name and flavor.
 */
package com.sankuai.xm.integration.mediapreviewer;

import com.meituan.robust.ChangeQuickRedirect;

public final class MediaPreviewerBuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.sankuai.xm.integration.mediapreviewer";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
