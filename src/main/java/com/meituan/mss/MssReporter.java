/*
 * Turns upload events into log lines through MssLog and, for failures, into coded events that
 * ReportDispatcher receives under "mss". Each failure method builds a map with keys such as
 * "errorMsg", "voice-id" and "filePath" and passes it, with a code from -7001 to -7005, to
 * reportEvent. The success, start/stop and housekeeping methods only log. The static streamId, set
 * by setStreamId, is read here only by reportStart and reportStop. It must therefore be set before
 * those calls for the id to show in their lines.
 */
package com.meituan.mss;

import com.meituan.mss.net.VoiceFileSubmitRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.base.report.ReportDispatcher;

import java.util.HashMap;
import java.util.Map;

public final class MssReporter {
    /**
     * Patch hook handed to every PatchProxy.isSupport call in this class. When it takes over a
     * method, the body here does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These five codes match the literal numbers the methods pass to reportEvent and write into
     * their log lines, as ", code : -7001".
     */
    private static final int errorFileNotExists = -7001;
    private static final int errorMaxRetry = -7005;
    private static final int errorUploadFail = -7002;
    private static final int errorUploadRecoverFail = -7003;
    private static final int errorUrlException = -7004;
    /**
     * Shared static, written by setStreamId and read at call time by reportStart and reportStop,
     * so the most recent value set is the one logged. It starts null, so reportStart before any
     * setStreamId logs "streamId : null".
     */
    public static String streamId;

    public static void setStreamId(String newStreamId) {
        streamId = newStreamId;
    }

    /**
     * Ends as a -7001 event whose "errorMsg" entry holds the file path, because reportFileError
     * stores its filePath argument under that key.
     */
    public static void reportFileNotExists(String voiceId, String filePath) {
        if (PatchProxy.isSupport(new Object[]{voiceId, filePath}, null, patchRedirect, true, "a5553ca986d376d8051715393fcb7112", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{voiceId, filePath}, null, patchRedirect, true, "a5553ca986d376d8051715393fcb7112");
        } else {
            reportFileError("upload path file not exists", voiceId, filePath, errorFileNotExists);
        }
    }

    /**
     * Logs, then reports code -7001 with the map {errorMsg: filePath, voice-id: voiceId}. For
     * example, voiceId "v1" and path "/a.aac" log "upload path file not exists, streamId : v1,
     * errMsg : /a.aac, code : -7001".
     */
    private static void reportFileError(String msg, String voiceId, String filePath, int code) {
        if (PatchProxy.isSupport(new Object[]{msg, voiceId, filePath, Integer.valueOf((int) errorFileNotExists)}, null, patchRedirect, true, "58272073d6036c806260cb110efaf077", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg, voiceId, filePath, Integer.valueOf((int) errorFileNotExists)}, null, patchRedirect, true, "58272073d6036c806260cb110efaf077");
            return;
        }
        MssLog.log(msg + ", streamId : " + voiceId + ", errMsg : " + filePath + ", code : -7001");
        Map<String, Object> map = new HashMap<>();
        map.put("errorMsg", filePath);
        map.put("voice-id", voiceId);
        reportEvent(-7001, map);
    }

    /**
     * Single exit for coded events: every failure reporter in this class ends here. It passes the
     * code and the map as given to ReportDispatcher with the category "mss".
     */
    public static void reportEvent(int code, Map<String, Object> extra) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf((int) code), extra}, null, patchRedirect, true, "a41385c28f8d02edca6a77edb9304f21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf((int) code), extra}, null, patchRedirect, true, "a41385c28f8d02edca6a77edb9304f21");
        } else {
            ReportDispatcher.reportCode("mss", code, extra);
        }
    }

    /**
     * Log-only, like reportStart below; neither sends a coded event. Both read the shared streamId
     * field rather than taking an id argument.
     */
    public static void reportStop() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "161ca0e5b7e87c7355cd3115407b2906", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "161ca0e5b7e87c7355cd3115407b2906");
        } else {
            MssLog.log("mss upload stop , streamId : " + streamId);
        }
    }

    public static void reportStart() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "945ab49efd89ac2b2a0606f44fdb559e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "945ab49efd89ac2b2a0606f44fdb559e");
        } else {
            MssLog.log("start when has stop , streamId : " + streamId);
        }
    }

    /**
     * Log-only; a successful upload produces no coded event.
     */
    public static void reportUploadSuccess(String filePath, String ossUrl, String sId) {
        if (PatchProxy.isSupport(new Object[]{filePath, ossUrl, sId}, null, patchRedirect, true, "a218c0c870cbc487ec74d36d005eb1ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filePath, ossUrl, sId}, null, patchRedirect, true, "a218c0c870cbc487ec74d36d005eb1ed");
        } else {
            MssLog.log("upload success, streamId : " + sId + ", aacUrl : " + filePath + ", filePath : " + ossUrl);
        }
    }

    /**
     * Reports -7002 with errorMsg, voice-id and filePath. reportUploadFailWithHttp uses the same
     * code and keys, so both failure paths share one event code.
     */
    public static void reportUploadFail(String filePath, String voiceId, String errMsg) {
        if (PatchProxy.isSupport(new Object[]{filePath, voiceId, errMsg}, null, patchRedirect, true, "1d258d16fbc2202b6061f856bb28648e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filePath, voiceId, errMsg}, null, patchRedirect, true, "1d258d16fbc2202b6061f856bb28648e");
            return;
        }
        MssLog.log("upload fail, streamId : " + voiceId + ", filePath : " + filePath + ", errMsg : " + errMsg + ", code : -7002");
        Map<String, Object> map = new HashMap<>();
        map.put("errorMsg", errMsg);
        map.put("voice-id", voiceId);
        map.put("filePath", filePath);
        reportEvent(-7002, map);
    }

    /**
     * With a null info, this produces exactly the same log line and map as reportUploadFail.
     * Otherwise httpcode, scode and sfile are appended to both the text and the map.
     */
    public static void reportUploadFailWithHttp(String filePath, String voiceId, String errMsg, MssClient.ServerErrorInfo info) {
        if (PatchProxy.isSupport(new Object[]{filePath, voiceId, errMsg, info}, null, patchRedirect, true, "6a803c1f69708a550335ab917629d2dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filePath, voiceId, errMsg, info}, null, patchRedirect, true, "6a803c1f69708a550335ab917629d2dd");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("upload fail, streamId : ").append(voiceId).append(", filePath : ").append(filePath).append(", errMsg : ").append(errMsg).append(", code : -7002");
        if (info != null)
            sb.append(", httpcode : ").append(info.httpCode).append(", scode : ").append(info.serverCode).append(", sfile : ").append(info.serverFile);
        MssLog.log(sb.toString());
        Map<String, Object> map = new HashMap<>();
        map.put("errorMsg", errMsg);
        map.put("voice-id", voiceId);
        map.put("filePath", filePath);
        if (info != null) {
            map.put("httpcode", info.httpCode);
            map.put("scode", info.serverCode);
            map.put("sfile", info.serverFile);
        }
        reportEvent(-7002, map);
    }

    /**
     * Log-only record of an uploaded URL with its begin and end timestamps and the recover flag;
     * no event is reported.
     */
    public static void logUploadUrl(String ossUrl, String voiceId, long beginTs, long endTs, boolean isRecover) {
        if (PatchProxy.isSupport(new Object[]{ossUrl, voiceId, new Long(beginTs), new Long(endTs), isRecover ? (byte) 1 : 0}, null, patchRedirect, true, "98e2a7a65f2cb202ebd4733e62fb8700", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ossUrl, voiceId, new Long(beginTs), new Long(endTs), isRecover ? (byte) 1 : 0}, null, patchRedirect, true, "98e2a7a65f2cb202ebd4733e62fb8700");
        } else {
            MssLog.log("upload mss url, streamId : " + ossUrl + ", aacUrl : " + voiceId + ", startTime : " + beginTs + ", endTime : " + endTs + ", isRecover : " + isRecover);
        }
    }

    /**
     * Does nothing unless both the throwable and the request are non-null. Uses code -7003, which
     * keeps it apart from reportUrlFail's -7004.
     */
    public static void reportUrlFailRecover(Throwable e, boolean isRecover, VoiceFileSubmitRequest retryRequest) {
        if (PatchProxy.isSupport(new Object[]{e, isRecover ? (byte) 1 : 0, retryRequest}, null, patchRedirect, true, "950f1454fcf6835f4eca108677845a9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e, isRecover ? (byte) 1 : 0, retryRequest}, null, patchRedirect, true, "950f1454fcf6835f4eca108677845a9f");
        } else if (e != null && retryRequest != null) {
            // getMessage may be null while toString always includes the class name. For example,
            // new IOException() gives errorMsg null and errorInstant "java.io.IOException".
            String errMsg = e.getMessage();
            String errInstant = e.toString();
            String aacUrl = "";
            // Only the first fileInfos entry is used. A null or empty list leaves "accUrl" as "".
            if (retryRequest.fileInfos != null && retryRequest.fileInfos.size() > 0) {
                aacUrl = retryRequest.fileInfos.get(0).filePath;
            }
            MssLog.log("upload mss url fail, streamId : " + retryRequest.voiceId + ", aacUrl : " + aacUrl + ", isRecover : " + isRecover + ", errMsg : " + errMsg + ", errorInstant : " + errInstant + ", code : -7003");
            Map<String, Object> map = new HashMap<>();
            map.put("accUrl", aacUrl);
            map.put("isRecover", Boolean.valueOf(isRecover));
            map.put("errorMsg", errMsg);
            map.put("voice-id", retryRequest.voiceId);
            map.put("errorInstant", errInstant);
            reportEvent(-7003, map);
        }
    }

    /**
     * A null request is ignored. The URL is taken from the first fileInfos entry, the same way as
     * in reportUrlFailRecover, and only a log line is written.
     */
    public static void reportUrlSuccess(VoiceFileSubmitRequest retryRequest) {
        if (PatchProxy.isSupport(new Object[]{retryRequest}, null, patchRedirect, true, "57353cd9483fdc5f6a667a5b946398f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{retryRequest}, null, patchRedirect, true, "57353cd9483fdc5f6a667a5b946398f8");
        } else if (retryRequest != null) {
            String aacUrl = "";
            if (retryRequest.fileInfos != null && retryRequest.fileInfos.size() > 0) {
                aacUrl = retryRequest.fileInfos.get(0).filePath;
            }
            MssLog.log("upload mss url success, streamId : " + retryRequest.voiceId + ", aacUrl : " + aacUrl);
        }
    }

    /**
     * Unlike reportUrlFailRecover, this method has no null guard: e must be non-null, because
     * getMessage is called on it directly. UrlFileStore.saveUrl calls it with the IOException it
     * caught.
     */
    public static void reportUrlFail(Throwable e, String voiceId, String ossUrl) {
        if (PatchProxy.isSupport(new Object[]{e, voiceId, ossUrl}, null, patchRedirect, true, "6c49c39343cfa2afaa91e4738b0188b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e, voiceId, ossUrl}, null, patchRedirect, true, "6c49c39343cfa2afaa91e4738b0188b1");
            return;
        }
        String errMsg = e.getMessage();
        String errInstant = e.toString();
        MssLog.log("upload mss url fail, streamId : " + voiceId + ", aacUrl : " + ossUrl + ", errMsg : " + errMsg + ", errorInstant : " + errInstant + ", code : -7004");
        Map<String, Object> map = new HashMap<>();
        map.put("accUrl", ossUrl);
        map.put("errorMsg", errMsg);
        map.put("voice-id", voiceId);
        map.put("errorInstant", errInstant);
        reportEvent(-7004, map);
    }

    /**
     * Called by UrlFileStore.saveUrl after a URL line has been written; it only logs.
     */
    public static void reportUrlSaved(String voiceId, String ossUrl) {
        if (PatchProxy.isSupport(new Object[]{voiceId, ossUrl}, null, patchRedirect, true, "8b781dffb804b2e209abd80d5e358739", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{voiceId, ossUrl}, null, patchRedirect, true, "8b781dffb804b2e209abd80d5e358739");
        } else {
            MssLog.log("save mss url file success, streamId : " + voiceId + ", aacUrl : " + ossUrl);
        }
    }

    /**
     * Log-only, called once per retry. reportMaxRetry is the counterpart that sends a coded event.
     */
    public static void reportRetry(String filePath, String aacUrl, int retryCount) {
        if (PatchProxy.isSupport(new Object[]{filePath, aacUrl, new Integer(retryCount)}, null, patchRedirect, true, "2d7139d8606f980132b099efa762ba4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filePath, aacUrl, new Integer(retryCount)}, null, patchRedirect, true, "2d7139d8606f980132b099efa762ba4a");
        } else {
            MssLog.log("mss upload retry, streamId : " + filePath + ", filePath : " + aacUrl + ", failCount : " + retryCount);
        }
    }

    /**
     * The map stores the first argument under "voice-id" and the second under "filePath", plus the
     * retry count boxed as failCount, and sends them with code -7005.
     */
    public static void reportMaxRetry(String filePath, String aacUrl, int retryCount) {
        if (PatchProxy.isSupport(new Object[]{filePath, aacUrl, new Integer(retryCount)}, null, patchRedirect, true, "109580df05193cd564c4605871f39dba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filePath, aacUrl, new Integer(retryCount)}, null, patchRedirect, true, "109580df05193cd564c4605871f39dba");
            return;
        }
        MssLog.log("mss upload fail max times, streamId : " + filePath + ", filePath : " + aacUrl + "failCount : " + retryCount + ", code : -7005");
        Map<String, Object> map = new HashMap<>();
        map.put("filePath", aacUrl);
        map.put("failCount", Integer.valueOf(retryCount));
        map.put("voice-id", filePath);
        reportEvent(-7005, map);
    }

    /**
     * This method and every method after it to the end of the class only write a line through
     * MssLog; none reports a coded event.
     */
    public static void logCacheUrl(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, null, patchRedirect, true, "b54a7d75c0ca665f908b74774e5bf71f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filePath}, null, patchRedirect, true, "b54a7d75c0ca665f908b74774e5bf71f");
        } else {
            MssLog.log("upload cache mss url, fileName : " + filePath);
        }
    }

    /**
     * Both numbers come from the caller and are only printed; nothing is deleted or measured here.
     */
    public static void logOverflow(long totalSize, int count) {
        if (PatchProxy.isSupport(new Object[]{new Long(totalSize), new Integer(count)}, null, patchRedirect, true, "3da8c549896119878abb173eae7d1938", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(totalSize), new Integer(count)}, null, patchRedirect, true, "3da8c549896119878abb173eae7d1938");
            return;
        }
        MssLog.log("local mss file overflow, curTotalSize : " + totalSize + ", deleteFileCount : " + count);
    }

    /**
     * lastModify is printed as the raw long, with no date formatting.
     */
    public static void logTimeout(String filePath, long lastModify) {
        if (PatchProxy.isSupport(new Object[]{filePath, new Long(lastModify)}, null, patchRedirect, true, "bb4afe1b0c13f50cc4ce672ed47b2b9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filePath, new Long(lastModify)}, null, patchRedirect, true, "bb4afe1b0c13f50cc4ce672ed47b2b9b");
            return;
        }
        MssLog.log("local mss file timeout, fileAbsPath : " + filePath + ", lastModifyedTime : " + lastModify);
    }

    /**
     * count is printed unchanged under the label fileMaxCnt.
     */
    public static void logLocalFileCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, null, patchRedirect, true, "6e15a30f8ef8d668928364dfb3fae1d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, null, patchRedirect, true, "6e15a30f8ef8d668928364dfb3fae1d6");
        } else {
            MssLog.log("upload local mss file, fileMaxCnt : " + count);
        }
    }

    public static void logReUploadCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, null, patchRedirect, true, "20b998d2c594160ad3e6008476b50f02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, null, patchRedirect, true, "20b998d2c594160ad3e6008476b50f02");
        } else {
            MssLog.log("reUpload fal mss file, fileSize : " + count);
        }
    }
}
