/*
 * Holds compile-time constants for the file package: a release build type, a debug flag fixed to
 * false, the package name, an empty suffix, and empty-string and -1 values.
 */
package com.sankuai.xm.file;

import com.meituan.robust.ChangeQuickRedirect;

public final class FileConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String EMPTY_VALUE = "";
    public static final int INVALID_VALUE = -1;
    public static final String PACKAGE_NAME = "com.sankuai.xm.file";
    public static final String SUFFIX = "";
}
