/*
 * Writes log lines for the save and upload stages of a recording through CategoryLog.logMss, each
 * naming the record as streamId. Success, start and empty-queue messages only log. The two failure
 * paths also report to LiveAudioReporter: a save error goes through logSaveFileErrorWithCode with
 * ERROR_SAVE_FILE (-7001) to reportException, and an upload-start failure goes through
 * logUploadFailure with ERROR_MSS_UPLOAD (-7002) to reportEventWithParams. Every method first lets
 * PatchProxy divert the call to a patch and return.
 */
package com.meituan.rtmp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.utils.CategoryLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志输出工具类。
 *
 */
public final class MssLogger {

    /**
     * Checked by every PatchProxy.isSupport call in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 打印录音保存本地失败日志。
     *
     * @param record 录音id。
     * @param throwable 异常。
     */
    public static void logSaveFileError(String record, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{record, throwable}, null, patchRedirect, true, "810b1d2a747cee9fa0f32e71d1915016", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{record, throwable}, null, patchRedirect, true, "810b1d2a747cee9fa0f32e71d1915016");
            return;
        }
        // Delegates with code -7001, so a null throwable produces neither a log line nor a report.
        logSaveFileErrorWithCode(LiveAudioReporter.ERROR_SAVE_FILE, record, throwable, "save file error");
    }

    /**
     * 打印录音保存成功日志。
     *
     * @param record 录音id 。
     */
    public static void logSaveFileSuccess(String record) {
        if (PatchProxy.isSupport(new Object[]{record}, null, patchRedirect, true, "8083fdefc3ad2990cc0c3a48be934f27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{record}, null, patchRedirect, true, "8083fdefc3ad2990cc0c3a48be934f27");
            return;
        }
        CategoryLog.logMss("save file success , streamId : " + record);
    }

    /**
     * 打印录音开始上传日志。
     *
     * @param record 录音id。
     */
    public static void logMssUploadStart(String record) {
        if (PatchProxy.isSupport(new Object[]{record}, null, patchRedirect, true, "52e25d24e394d29dd11c6b50046056bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{record}, null, patchRedirect, true, "52e25d24e394d29dd11c6b50046056bd");
            return;
        }
        CategoryLog.logMss("mss upload start , streamId : " + record);
    }

    /**
     * 打印录音开始上传日志。
     *
     * @param record   录音id。
     * @param fileName 文件名。
     * @param filePath 文件路径。
     */
    public static void logMssUploadStartDetails(String record, String fileName, String filePath) {
        if (PatchProxy.isSupport(new Object[]{record, fileName, filePath}, null, patchRedirect, true, "5e08d4d4b2f1721b9315f4e8a890445e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{record, fileName, filePath}, null, patchRedirect, true, "5e08d4d4b2f1721b9315f4e8a890445e");
            return;
        }
        // A null fileName or filePath is written as the text "null" by string concatenation.
        CategoryLog.logMss("mss upload start , streamId : " + record + ", fileName : " + fileName + ", filePath : " + filePath);
    }

    /**
     * 打印录音队列为空的日志。
     *
     * @param record 录音id。
     */
    public static void logFrameQueueEmpty(String record) {
        if (PatchProxy.isSupport(new Object[]{record}, null, patchRedirect, true, "519e4e59940e7831d4f9933d34aead1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{record}, null, patchRedirect, true, "519e4e59940e7831d4f9933d34aead1d");
            return;
        }
        CategoryLog.logMss("frame queue empty , streamId : " + record);
    }

    /**
     * 打印录音开始上传失败日志。
     *
     * @param record 录音id。
     * @param errMsg 失败信息。
     */
    public static void logMssUploadStartFail(String record, String errMsg) {
        if (PatchProxy.isSupport(new Object[]{record, errMsg}, null, patchRedirect, true, "33d3f7142d6f2ce1958dd6a8b9ce249b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{record, errMsg}, null, patchRedirect, true, "33d3f7142d6f2ce1958dd6a8b9ce249b");
            return;
        }
        // Passes -7002 as the reported code, and errMsg becomes the "errorMsg" event parameter.
        logUploadFailure("mss upload start fail", record, LiveAudioReporter.ERROR_MSS_UPLOAD, errMsg);
    }

    private static void logSaveFileErrorWithCode(int errorCode, String record, Throwable throwable,
                                                 String message) {
        if (PatchProxy.isSupport(new Object[]{errorCode, record, throwable, message}, null, patchRedirect, true, "f83ea92836cc0cde458112a2858288ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, record, throwable, message}, null, patchRedirect, true, "f83ea92836cc0cde458112a2858288ad");
            return;
        }
        // Both the log line and the report need a throwable; without one the method returns
        // without output.
        if (throwable != null) {
            // For example, code -7001, record "r1" and an exception whose message is "x" log "save
            // file error, streamId : r1, errMsg : x, errorInstant : " followed by its toString()
            // and ", code : -7001".
            CategoryLog.logMss(message + ", streamId : " + record + ", errMsg : " + throwable.getMessage()
                    + ", errorInstant : " + throwable.toString() + ", code : " + errorCode);
            // reportException also passes the throwable to the listener's onError before it sends
            // the event.
            LiveAudioReporter.reportException(errorCode, throwable);
        }
    }

    private static void logUploadFailure(String message, String record, int errorCode, String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{message, record, errorCode, errorMsg}, null, patchRedirect, true, "a002a868ffd7ba737174905b45ce854e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, record, errorCode, errorMsg}, null, patchRedirect, true, "a002a868ffd7ba737174905b45ce854e");
            return;
        }
        // The logged code is always ERROR_MSS_UPLOAD, whatever errorCode holds; only the reported
        // event uses errorCode, and with the one caller shown both are -7002.
        CategoryLog.logMss(message + ", streamId : " + record + ", errMsg : " + errorMsg + ", code : " + LiveAudioReporter.ERROR_MSS_UPLOAD);
        Map<String, Object> params = new HashMap<>();
        // errorMsg may be null and is then stored as a null value in the map.
        params.put("errorMsg", errorMsg);
        // Unlike the save path, this reports even when no error detail is given, and it never
        // calls onError.
        LiveAudioReporter.reportEventWithParams(errorCode, params);
    }

}
