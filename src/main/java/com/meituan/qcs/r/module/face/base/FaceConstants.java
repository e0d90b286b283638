/*
 * Shared constants for the face flow: result type codes, the keys under which captured images are
 * stored, and the module and event names used for statistics.
 */
package com.meituan.qcs.r.module.face.base;

import com.meituan.robust.ChangeQuickRedirect;

public final class FaceConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * FaceDetectResultHelper writes the literals 1, 2 and 3 for the same result types, where 2
     * means failed with no appeal entry.
     */
    public static final int RESULT_PASS_TYPE = 1;

    public static final int RESULT_RETRY_TYPE = 3;

    public static final String IMAGE_BEST_KEY = "image_best";

    public static final String IMAGE_ENV_KEY = "image_env";

    public static final String IMAGE_ACTION1_KEY = "image_action1";

    public static final String IMAGE_ACTION2_KEY = "image_action2";

    public static final String LIVENESS_IMAGE_KEY = "liveness_image";

    public static final String LIVENESS_COMPARE_IMAGE_KEY = "liveness_campareimage";

    public static final class StatConstants {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String MODULE_NAME = "qcs_r";

        public static final String FACE_UPLOAD_EVENT = "face_upload";

        public static final String FACE_CHECK_PROCESS_EVENT = "face_check_process";

        public static final String FACE_CHECK_SDK_EVENT = "face_check_sdk";
    }
}
