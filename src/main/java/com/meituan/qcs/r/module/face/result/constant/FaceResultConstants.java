/*
 * Shared face check result codes, 1 for success and 2 for failure, plus a nested group holding the
 * module name and process name for the face check process.
 */
package com.meituan.qcs.r.module.face.result.constant;

import com.meituan.robust.ChangeQuickRedirect;

public final class FaceResultConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int successCode = 1;
    public static final int failureCode = 2;

    public static final class FaceProcessConstants {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String moduleName = "qcs_r";
        public static final String processName = "face_check_process";
    }
}
