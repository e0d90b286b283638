/*
 * String keys and labels for the update module, grouped as a preference key, report stage and
 * status names, and an event name.
 */
package com.meituan.qcs.r.module.update.constans;

public interface Constants2 {
    interface VersionConstants {
        /**
         * Preference key under which VersionStorage keeps the last recorded version code as a
         * string.
         */
        String appVersionCodeKey = "app_version_code";
    }

    interface ReportConstants {
        String moduleName = "qcs_r";

        String successStatus = "success";
        String installStage = "module_install";
        String installJumpError = "install_error_jump_error";
        String installFileError = "install_error_file_error";
        String installNoSdcardError = "install_error_no_sdcard_error";

        /**
         * UpdateCheckExecutor passes this stage with successStatus, or with updateUidEmpty when
         * the driver uid is empty.
         */
        String updateStage = "module_update";
        String updateUidEmpty = "update_error_uid_empty";

        String downloadStage = "module_download";
        /**
         * 下载失败
         */
        String downloadError = "download_error";
        /**
         * 下载超时
         */
        String downloadTimeout = "download_timeout";
    }

    interface CheckUpdateConstants {
        String eventName = "CheckUpdate";
    }
}
