/*
 * Turns push-stream encoder and audio-recording events into text lines on two CategoryLog
 * channels: logEncode for encoder steps and logAudio for recording steps. For failures or
 * anomalies it also sends a negative numeric code to LiveAudioReporter, along with the Throwable
 * or a small parameter map. The static streamId, set through setStreamId, is shared by every
 * method that reads it, so those lines carry whatever id was set last, or null before any set.
 * Methods with their own streamId parameter use that argument instead. Every method except
 * setStreamId first offers the call to PatchProxy and skips its own body if the call is taken
 * there.
 */
package com.meituan.rtmp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.utils.CategoryLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报推流日志
 */
public final class PublishLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read at each log call rather than captured, so lines show the id most recently set; it stays
     * null until setStreamId runs.
     */
    public static String streamId;
    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_STOPPED = 2;

    /**
     * This is the only writer of streamId here, and it has no patch guard, so it always stores the
     * argument, null included.
     */
    public static void setStreamId(String streamId) {
        PublishLogger.streamId = streamId;
    }

    public static void logEncodeStart(int videoSource) {
        // When PatchProxy.isSupport accepts the boxed arguments, the call goes to accessDispatch
        // and the logging below is skipped; every guarded method here repeats this pattern with
        // its own key string.
        if (PatchProxy.isSupport(new Object[]{videoSource}, null, changeQuickRedirect, true, "479c6e4b86a452966db2354fc0430f0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{videoSource}, null, changeQuickRedirect, true, "479c6e4b86a452966db2354fc0430f0b");
            return;
        }
        // videoSource is logged as a bare int, e.g. 2 gives "encode start, code : 2".
        CategoryLog.logEncode("encode start, code : " + videoSource);
    }

    public static void logEncodeStartRepeat(int videoSource) {
        if (PatchProxy.isSupport(new Object[]{videoSource}, null, changeQuickRedirect, true, "c563d19a5fa384d9a6fbddb5db780a79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{videoSource}, null, changeQuickRedirect, true, "c563d19a5fa384d9a6fbddb5db780a79");
            return;
        }
        CategoryLog.logEncode("encode start repeat, code : " + videoSource);
    }

    public static void logEncodeInitFailed(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "86c7c036a53560f7df87e0c50f91b3f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "86c7c036a53560f7df87e0c50f91b3f0");
            return;
        }
        // The text line is written before the report, and code -8002 marks an init failure.
        CategoryLog.logEncode("encode init failed, " + formatError(e));
        LiveAudioReporter.reportException(-8002, e);
    }

    public static void logEncodeStartFailed(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "9d609f0b049b13be43d99568108c9bd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "9d609f0b049b13be43d99568108c9bd0");
            return;
        }
        // Code -8003 tells a start failure apart from the -8002 init failure, since both format e
        // the same way.
        CategoryLog.logEncode("encode start failed, " + formatError(e));
        LiveAudioReporter.reportException(-8003, e);
    }

    public static void logEncodeStartSuccess(int videoSource) {
        if (PatchProxy.isSupport(new Object[]{videoSource}, null, changeQuickRedirect, true, "142e0f1e76771267655f5fc3cd820452", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{videoSource}, null, changeQuickRedirect, true, "142e0f1e76771267655f5fc3cd820452");
            return;
        }
        CategoryLog.logEncode("encode start success, code : " + videoSource);
    }

    public static void logEncodeStartLoop(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, true, "bf6a7af1c2c76ed8e7d4516daa6b7583", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, true, "bf6a7af1c2c76ed8e7d4516daa6b7583");
            return;
        }
        // msg is concatenated as is, so a null msg prints as "null".
        CategoryLog.logEncode("encode start loop, msg : " + msg);
    }

    public static void logEncodeStop() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8148e61e5fce6751a1814de63c0b2209", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8148e61e5fce6751a1814de63c0b2209");
            return;
        }
        CategoryLog.logEncode("encode stop");
    }

    public static void logEncodeStopFail(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "25c52487ff281415093eb5012e53fd2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "25c52487ff281415093eb5012e53fd2c");
            return;
        }
        CategoryLog.logEncode("encode stop fail, errorType : " + formatError(e));
        // Code -8006 is used for a stop failure; the log line above carries the formatted
        // throwable.
        LiveAudioReporter.reportException(-8006, e);
    }

    public static String formatError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "fad3a636866dd6b2967377b656ae1ed4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "fad3a636866dd6b2967377b656ae1ed4");
        }
        // Under dispatch the result comes from accessDispatch cast to String, so a patched version
        // must return a String. Here a null e yields an empty string so callers can append it
        // unconditionally; their lines then end in ", ". For example, new IOException("timeout")
        // gives "errorType: timeout, errorMsg : java.io.IOException: timeout".
        if (e != null) {
            return "errorType: " + e.getMessage() + ", errorMsg : " + e.toString();
        }
        return "";
    }

    /**
     * This is the only method here that reports before writing its log line; size goes into the
     * map under cacheSize with code -8007, e.g. size 3 sends {cacheSize=3}.
     */
    public static void logEncodeStopCacheNotEmpty(int size) {
        if (PatchProxy.isSupport(new Object[]{size}, null, changeQuickRedirect, true, "de045473181a22f88c67b3b643fc2362", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{size}, null, changeQuickRedirect, true, "de045473181a22f88c67b3b643fc2362");
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("cacheSize", size);
        LiveAudioReporter.reportEventWithParams(-8007, info);
        CategoryLog.logEncode("encode stop but cacheData not empty, cacheSize : " + size);
    }

    public static void logEncodeDataFail(int errorCode, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{errorCode, e}, null, changeQuickRedirect, true, "8627e7564735fda23ca494dc73029e3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, e}, null, changeQuickRedirect, true, "8627e7564735fda23ca494dc73029e3d");
            return;
        }
        // errorCode appears in the text and is also used as the report code itself, so the caller
        // chooses the code rather than this method fixing one.
        CategoryLog.logEncode("encode data fail, errorCode : " + errorCode + ", " + formatError(e));
        LiveAudioReporter.reportException(errorCode, e);
    }

    /**
     * The inner argument is passed to the patch dispatch as byte 1 or 0, and the log says
     * "isInner" with the value the caller passes.
     */
    public static void logEncodeRecoveryStart(int videoSource, boolean inner) {
        // isInner 按调用方传入的值上报
        if (PatchProxy.isSupport(new Object[]{videoSource, new Byte(inner ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "968fe48d48d8ea62ac41c28d2a933e1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{videoSource, new Byte(inner ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "968fe48d48d8ea62ac41c28d2a933e1e");
            return;
        }
        // videoSource is labelled failSource in this line, which matters when searching logs.
        CategoryLog.logEncode("encode recovery start, failSource : " + videoSource + ", isInner : " + inner);
    }


    public static void logEncodeRecoveryReleaseFail(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "674bb70eaa68b8759696b7b46c82029b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "674bb70eaa68b8759696b7b46c82029b");
            return;
        }
        CategoryLog.logEncode("encode recovery release fail, " + formatError(e));
        // Code -8005 marks a failure while releasing during recovery.
        LiveAudioReporter.reportException(-8005, e);
    }


    /**
     * Uses its own streamId and streamUrl arguments, not the shared field, and stores neither, so
     * setStreamId is still needed for later lines.
     */
    public static void logAudioStart(String streamId, String streamUrl) {
        if (PatchProxy.isSupport(new Object[]{streamId, streamUrl}, null, changeQuickRedirect, true, "2cb2f5d651cb1f9e34f670521cf00dfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{streamId, streamUrl}, null, changeQuickRedirect, true, "2cb2f5d651cb1f9e34f670521cf00dfc");
            return;
        }
        CategoryLog.logAudio("start new audio, streamId : " + streamId + ", publishUrl : " + streamUrl);
    }


    /**
     * The parameter shadows the shared field; only a text line is written and nothing is reported.
     */
    public static void logAudioRecordStartFail(String streamId) {
        if (PatchProxy.isSupport(new Object[]{streamId}, null, changeQuickRedirect, true, "449fb2ec1205ac7d575c98f72c213635", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{streamId}, null, changeQuickRedirect, true, "449fb2ec1205ac7d575c98f72c213635");
            return;
        }
        CategoryLog.logAudio("start new audio record fail, streamID : " + streamId);
    }

    /**
     * Reports through reportVoiceTime rather than as an error, with a fixed tag. The text shows
     * the shared streamId, while recodeSource appears only in the map; e.g. recodeSource 1 sends
     * {tag=start_record_success_every, recodeSource=1}.
     */
    public static void logStartSuccess(int recodeSource) {
        if (PatchProxy.isSupport(new Object[]{recodeSource}, null, changeQuickRedirect, true, "e01f240bd2864ba92e722f5463511252", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recodeSource}, null, changeQuickRedirect, true, "e01f240bd2864ba92e722f5463511252");
            return;
        }
        CategoryLog.logAudio("start Success, streamId : " + streamId);
        Map<String, Object> info = new HashMap<>();
        info.put("tag", "start_record_success_every");
        info.put("recodeSource", recodeSource);
        LiveAudioReporter.reportVoiceTime(info);
    }

    public static void logStartAudio(int recodeSource, boolean startAudio) {
        if (PatchProxy.isSupport(new Object[]{recodeSource, new Byte(startAudio ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "bc0fdd7ff2e58127a3beb85df42d3a16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recodeSource, new Byte(startAudio ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "bc0fdd7ff2e58127a3beb85df42d3a16");
            return;
        }
        // startAudio is printed under the label isRunning; this method writes text only.
        CategoryLog.logAudio("start audio, streamId : " + streamId + ", recordSource : " + recodeSource + ", isRunning : " + startAudio);
    }

    public static void logInitAudioFail(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "18e81da6024ac2e478d54a5a11e108df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "18e81da6024ac2e478d54a5a11e108df");
            return;
        }
        // Delegates with the shared streamId and code -8007; a null e produces neither a log line
        // nor a report, because logErrorWithStream drops it.
        logErrorWithStream("init audio fail", streamId, e, -8007);
    }

    /**
     * This is the common path for audio failures that carry a Throwable: the log line and the
     * report both happen only when e is non-null, so a null e is dropped silently. Its streamId
     * parameter shadows the field, and the callers in this class pass the field. For dispatch,
     * reason is boxed as Integer.
     */
    public static void logErrorWithStream(String action, String streamId, Throwable e, int reason) {
        if (PatchProxy.isSupport(new Object[]{action, streamId, e, new Integer(reason)}, null, changeQuickRedirect, true, "44e289ed9672945c32f3d418c45c00dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{action, streamId, e, new Integer(reason)}, null, changeQuickRedirect, true, "44e289ed9672945c32f3d418c45c00dd");
            return;
        }
        if (e != null) {
            // E.g. action "record stop error", id "s1", new IllegalStateException("bad") and -8008
            // give "record stop error, streamId : s1, errMsg : bad, errorInstant :
            // java.lang.IllegalStateException: bad, code : -8008".
            CategoryLog.logAudio(action + ", streamId : " + streamId + ", errMsg : " + e.getMessage() + ", errorInstant : " + e.toString() + ", code : " + reason);
            LiveAudioReporter.reportException(reason, e);
        }
    }

    public static void logStartAudioStateError(int recordState) {
        if (PatchProxy.isSupport(new Object[]{recordState}, null, changeQuickRedirect, true, "40f2ca972a50eff9a9dbcae9f13a06a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recordState}, null, changeQuickRedirect, true, "40f2ca972a50eff9a9dbcae9f13a06a2");
            return;
        }
        // recordState goes both into the text and into the map reported under code -8011.
        CategoryLog.logAudio("start audio state error, streamId : " + streamId + ", recordState : " + recordState);
        Map<String, Object> map = new HashMap<>();
        map.put("recordState", recordState);
        LiveAudioReporter.reportEventWithParams(-8011, map);
    }

    public static void logStartAudioException(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "02a429b6efe046015363d8a2772d9619", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "02a429b6efe046015363d8a2772d9619");
            return;
        }
        // Code -8010 with the shared streamId; a null e is dropped, as in logErrorWithStream.
        logErrorWithStream("start audio throw Exception", streamId, e, -8010);
    }

    public static void logResetState() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b2290075f923df35a8c603ed4251dec8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b2290075f923df35a8c603ed4251dec8");
            return;
        }
        CategoryLog.logAudio("reset state and release last record, streamId : " + streamId);
    }

    public static void logRecordStopError(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "c6d40504eff242a1c566a746fc1f6154", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "c6d40504eff242a1c566a746fc1f6154");
            return;
        }
        // Uses the same action text as logRecordStopErrorSecond; only the code, -8008 here, tells
        // the two apart in reports.
        logErrorWithStream("record stop error", streamId, e, -8008);
    }

    public static void logRecordStopErrorSecond(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "f4d83439cbf0aa108767c538a2f4ae0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "f4d83439cbf0aa108767c538a2f4ae0f");
            return;
        }
        // Code -8015 is what separates this second stop failure from logRecordStopError, since the
        // log text is identical.
        logErrorWithStream("record stop error", streamId, e, -8015);
    }

    public static void logRecordStop() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "11fd0e47737969103a52010829ffac40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "11fd0e47737969103a52010829ffac40");
            return;
        }
        CategoryLog.logAudio("reocd stop, streamId : " + streamId);
    }

    /**
     * Code -8016 is reported with no parameters and no throwable.
     */
    public static void logRecordDataEmpty() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "80d1ea3b175750404ed17c9812811fcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "80d1ea3b175750404ed17c9812811fcf");
            return;
        }
        CategoryLog.logAudio("record data empty, streamId : " + streamId);
        LiveAudioReporter.reportEvent(-8016);
    }

    /**
     * dataFailCode goes into the map under errorCode with the fixed code -8017, unlike
     * logEncodeDataFail, which reports the given code directly.
     */
    public static void logRecordDataFail(int dataFailCode) {
        if (PatchProxy.isSupport(new Object[]{dataFailCode}, null, changeQuickRedirect, true, "e5635769366f165c529f048acc48a725", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dataFailCode}, null, changeQuickRedirect, true, "e5635769366f165c529f048acc48a725");
            return;
        }
        CategoryLog.logAudio("record data fail, streamId : " + streamId + ", errorCode : " + dataFailCode);
        Map<String, Object> map = new HashMap<>();
        map.put("errorCode", dataFailCode);
        LiveAudioReporter.reportEventWithParams(-8017, map);
    }

    /**
     * Same text as logRecordDataFail without the errorCode, and nothing is reported, so this event
     * appears only in CategoryLog.
     */
    public static void logRecordDataError() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "94474c557c3efc84bb9e98647ca05c8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "94474c557c3efc84bb9e98647ca05c8e");
            return;
        }
        CategoryLog.logAudio("record data fail, streamId : " + streamId);
    }

    public static void logRecordRecoveryMultiFail() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "52542d6692e2a42851c8c51b8738260b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "52542d6692e2a42851c8c51b8738260b");
            return;
        }
        CategoryLog.logAudio("record recovery multi fail, streamId : " + streamId);
        // Code -8012 is reported with no parameters once recovery has failed more than once, as
        // the text states.
        LiveAudioReporter.reportEvent(-8012);
    }

    public static void logRecordReadMute() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1d25383fde872ac4f1e91e5dc2d5c5f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1d25383fde872ac4f1e91e5dc2d5c5f1");
            return;
        }
        CategoryLog.logAudio("record read mute, streamId : " + streamId);
        // Code -8013 is reported with no parameters for a mute read.
        LiveAudioReporter.reportEvent(-8013);
    }

    /**
     * Text-only, like the recovery, read and retry lines that follow; none of them reports to
     * LiveAudioReporter.
     */
    public static void logRecordStartSuccess() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "db4e462818eb8fd8af949e02e8b3644a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "db4e462818eb8fd8af949e02e8b3644a");
            return;
        }
        CategoryLog.logAudio("record start success, streamId : " + streamId);
    }

    public static void logRecordRecoverySuccess() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b0b3f70f8ee93ee6cbfb891949d62633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b0b3f70f8ee93ee6cbfb891949d62633");
            return;
        }
        CategoryLog.logAudio("record recovery success, streamId : " + streamId);
    }

    public static void logRecordReadDataStart() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d895a5615ab5db2df7fd2b6fa2ef6d1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d895a5615ab5db2df7fd2b6fa2ef6d1c");
            return;
        }
        CategoryLog.logAudio("record read data start, streamId : " + streamId);
    }

    public static void logRecordRetryStart() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fa0dba3f20c23242066ca20a79caa5fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fa0dba3f20c23242066ca20a79caa5fd");
            return;
        }
        CategoryLog.logAudio("record retry start, streamId : " + streamId);
    }

    public static void logRecordRetryDelay() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b8d43622d1221778d53f6453b4dabf4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b8d43622d1221778d53f6453b4dabf4d");
            return;
        }
        CategoryLog.logAudio("record retry delay, streamId : " + streamId);
    }

    /**
     * All three values come from the arguments; streamId here is the parameter, so the shared
     * field is neither read nor changed, and startMuxer is boxed as Byte for dispatch.
     */
    public static void logRestartAudioRecord(int recordSource, String streamId, boolean startMuxer) {
        if (PatchProxy.isSupport(new Object[]{recordSource, streamId, new Byte(startMuxer ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ec157fb026835304647243bd88dc1aac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recordSource, streamId, new Byte(startMuxer ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ec157fb026835304647243bd88dc1aac");
            return;
        }
        CategoryLog.logAudio("restartAudioRecord : recordSource: " + recordSource + ", streamId : " + streamId + ", isStartMuxer: " + startMuxer);
    }


    public static void logRecordResampleError() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ad58bbf25cf0937e83d0e0a72a5333aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ad58bbf25cf0937e83d0e0a72a5333aa");
            return;
        }
        CategoryLog.logAudio("record resample error, streamId : " + streamId);
        // Code -8018 marks a resample error and carries no parameters.
        LiveAudioReporter.reportEvent(-8018);
    }

    /**
     * size is boxed as Long for the patch guard and logged on the encode channel with the streamId
     * argument, e.g. size 4096 and id "s1" give "data has encode complete to rtmp, size: 4096,
     * streamId : s1".
     */
    public static void logDataEncodeComplete(long size, String streamId) {
        if (PatchProxy.isSupport(new Object[]{new Long(size), streamId}, null, changeQuickRedirect, true, "f39a71c79c53e2afc93efbbf5ddfd5f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(size), streamId}, null, changeQuickRedirect, true, "f39a71c79c53e2afc93efbbf5ddfd5f5");
            return;
        }
        CategoryLog.logEncode("data has encode complete to rtmp, size: " + size + ", streamId : " + streamId);
    }
}
