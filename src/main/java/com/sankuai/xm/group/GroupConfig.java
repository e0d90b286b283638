/*
 * Holds the group module's fixed build constants: a release build with debugging off, empty-string
 * placeholders, and -1 as the invalid-value marker.
 */
package com.sankuai.xm.group;

import com.meituan.robust.ChangeQuickRedirect;

public final class GroupConfig {
    public static ChangeQuickRedirect patchRedirect = null;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String EMPTY_TEXT = "";
    public static final String EMPTY_VERSION = "";
    public static final int INVALID_VALUE = -1;
    public static final String PACKAGE_NAME = "com.sankuai.xm.group";
}
