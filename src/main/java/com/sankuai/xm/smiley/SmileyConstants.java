/*
 * Holds fixed build and package values for the smiley module, with empty-string placeholders and
 * -1 as the invalid number marker.
 */
package com.sankuai.xm.smiley;

import com.meituan.robust.ChangeQuickRedirect;

public final class SmileyConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String EMPTY_NAME = "";
    public static final String EMPTY_VALUE = "";
    public static final int INVALID_VALUE = -1;
    public static final String PACKAGE_NAME = "com.sankuai.xm.smiley";
}
