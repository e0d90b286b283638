/*
 * Shared string keys for the face check flow: module names for the process check, SDK check and
 * upload, result values for success and failure, and type keys for camera permission and SDK
 * check.
 */
package com.meituan.qcs.rider.module.face.mt;

public interface FaceMtConstants {
    public static final String MODULE_CHECK_PROCESS = "module_face_mt_check_process";
    public static final String MODULE_CHECK_SDK = "module_face_mt_check_sdk";
    public static final String MODULE_UPLOAD = "module_face_mt_upload";
    public static final String RESULT_FAILURE = "failure";
    public static final String RESULT_SUCCESS = "success";
    public static final String TYPE_CAMERA_PERMISSION = "type_face_camera_permission";
    public static final String TYPE_SDK_CHECK = "type_face_sdk_check";
}
