/*
 * Compile-time constants for the search-POI API module's build: package name, a release build with
 * DEBUG false, an empty flavor, and version code 2 named 2.5.15.1.
 */
package com.meituan.qcs.r.module.searchpoi.api;

import com.meituan.robust.ChangeQuickRedirect;

public final class SearchPoiApiBuildConfig {
    public static ChangeQuickRedirect patchRedirect;
    public static final String PACKAGE_NAME = "com.meituan.qcs.r.module.searchpoi.api";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "2.5.15.1";
}
