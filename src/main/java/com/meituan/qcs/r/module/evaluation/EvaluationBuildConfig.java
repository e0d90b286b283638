/*
 * Constants fixed at build time for the evaluation module: package name, release build type, empty
 * flavor, version code and name, and DEBUG off.
 */
package com.meituan.qcs.r.module.evaluation;

import com.meituan.robust.ChangeQuickRedirect;

public final class EvaluationBuildConfig {
    /**
     * Patch hook slot, which starts as null and is read by patchable classes in this module.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String PACKAGE = "com.meituan.qcs.r.module.evaluation";

    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "2.4.0.1";

    public static final boolean DEBUG = false;
}
