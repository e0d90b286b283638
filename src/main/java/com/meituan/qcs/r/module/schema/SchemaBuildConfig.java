/*
 * Compile-time constants for the schema module's build: its package name, a release build with
 * DEBUG false, the citytravel flavor, and version code 1 named 2.5.30.2.
 */
package com.meituan.qcs.r.module.schema;

import com.meituan.robust.ChangeQuickRedirect;

public final class SchemaBuildConfig {
    public static ChangeQuickRedirect patchRedirect;
    public static final String PACKAGE_NAME = "com.meituan.qcs.r.module.schema";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "citytravel";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.5.30.2";
}
