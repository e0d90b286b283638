/*
 * Build constants for this component: a release build of the driver flavor with version code 1,
 * name 1.0 and debug off; as compile-time constants they are copied into the classes that read
 * them.
 */
package com.meituan.qcs.uicomponents;

import com.meituan.robust.ChangeQuickRedirect;

public final class ComponentBuildInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String PACKAGE_NAME = "com.meituan.qcs.uicomponents";

    public static final boolean DEBUG = false;

    public static final String FLAVOR = "driver";
    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0";
}
