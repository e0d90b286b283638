/*
 * Fixed build metadata for the yoda face module: its application id, a release build type with
 * debug off, an empty flavor, version code 0 and a version name.
 */
package com.meituan.qcs.r.module.face.yoda;

import com.meituan.robust.ChangeQuickRedirect;

public final class YodaBuildConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String applicationId = "com.meituan.qcs.r.module.face.yoda";

    public static final String buildType = "release";

    public static final String flavor = "";
    public static final int versionCode = 0;
    public static final String versionName = "2.5.20.1";

    public static final boolean debug = false;
}
