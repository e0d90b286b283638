/*
 * Forwards audio telemetry to the ReportListener held in VoiceEngine.getInstance().reporter,
 * reading that field again on every call so a listener set or cleared later takes effect at once.
 * Every method first asks PatchProxy whether a patch replaces it, and if so dispatches there and
 * returns. Events go to onEvent tagged "live-audio", voice timing goes to onData, and exceptions
 * go to onError and then also become events through reportEventWithParams or reportEvent. With no
 * listener set, each call does nothing.
 */
package com.meituan.rtmp;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.report.ReportListener;

import java.util.HashMap;
import java.util.Map;

public final class LiveAudioReporter {
    /**
     * Read by each method's PatchProxy.isSupport call; when that call selects a patch, the method
     * body below the check is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_CODE_8001 = -8001;
    public static final int ERROR_CODE_8002 = -8002;
    public static final int ERROR_CODE_8003 = -8003;
    public static final int ERROR_CODE_8004 = -8004;
    public static final int ERROR_CODE_8005 = -8005;
    public static final int ERROR_CODE_8006 = -8006;
    public static final int ERROR_CODE_8007 = -8007;
    /**
     * Has the same value as ERROR_CODE_8007, so a listener that receives -8007 cannot tell which
     * of the two names was used.
     */
    public static final int ERROR_CODE_8007_ALT = -8007;
    public static final int ERROR_CODE_8008 = -8008;
    public static final int ERROR_CODE_8009 = -8009;
    public static final int ERROR_CODE_8010 = -8010;
    public static final int ERROR_CODE_8011 = -8011;
    public static final int ERROR_CODE_8012 = -8012;
    public static final int ERROR_CODE_8013 = -8013;
    public static final int ERROR_CODE_8014 = -8014;
    public static final int ERROR_CODE_8015 = -8015;
    public static final int ERROR_CODE_8016 = -8016;
    public static final int ERROR_CODE_8017 = -8017;
    public static final int ERROR_CODE_8018 = -8018;
    /**
     * Codes -7001 and -7002 are the ones MssLogger reports for save and upload failures.
     */
    public static final int ERROR_SAVE_FILE = -7001;
    public static final int ERROR_MSS_UPLOAD = -7002;

    public static final int EVENT_CODE_101 = 101;
    public static final int EVENT_CODE_102 = 102;
    public static final int EVENT_CODE_103 = 103;
    public static final int EVENT_CODE_104 = 104;
    public static final int EVENT_CODE_105 = 105;
    public static final int EVENT_CODE_106 = 106;
    public static final int EVENT_CODE_107 = 107;
    public static final int EVENT_CODE_108 = 108;

    public static void reportException(int eventCode, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{eventCode, throwable}, null, patchRedirect, true, "041104070f8eded8418fa18842f15586", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventCode, throwable}, null, patchRedirect, true, "041104070f8eded8418fa18842f15586");
            return;
        }
        // A null throwable is still passed to onError; only the event step below branches on it.
        ReportListener reportListener = VoiceEngine.getInstance().reporter;
        if (reportListener != null) {
            reportListener.onError(throwable);
        }
        // getMessage() may return null, and HashMap keeps null values, so the map can then hold
        // "exception msg" mapped to null; for example an IOException("disk full") yields its
        // toString() text and "disk full".
        if (throwable != null) {
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("exception instant", throwable.toString());
            eventParams.put("exception msg", throwable.getMessage());
            reportEventWithParams(eventCode, eventParams);
        } else {
            reportEvent(eventCode);
        }
    }

    public static void reportEvent(int eventCode) {
        if (PatchProxy.isSupport(new Object[]{eventCode}, null, patchRedirect, true, "152ed710a56d012cd9ca9441e976044a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventCode}, null, patchRedirect, true, "152ed710a56d012cd9ca9441e976044a");
            return;
        }
        ReportListener reportListener = VoiceEngine.getInstance().reporter;
        if (reportListener != null) {
            // A fresh empty map is passed, so the listener never gets null parameters from this
            // path.
            reportListener.onEvent("live-audio", eventCode, new HashMap<String, Object>());
        }
    }

    public static void reportEventWithParams(int eventCode, Map<String, Object> eventParams) {
        if (PatchProxy.isSupport(new Object[]{eventCode, eventParams}, null, patchRedirect, true, "1bb68041721c439b811a883a39279e5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventCode, eventParams}, null, patchRedirect, true, "1bb68041721c439b811a883a39279e5f");
            return;
        }
        ReportListener reportListener = VoiceEngine.getInstance().reporter;
        if (reportListener != null) {
            // The caller's map is handed over as is, so a null map reaches the listener unchanged.
            reportListener.onEvent("live-audio", eventCode, eventParams);
        }
    }

    public static void reportVoiceTime(Map<String, Object> eventParams) {
        if (PatchProxy.isSupport(new Object[]{eventParams}, null, patchRedirect, true, "03a54d5f00b04a5c97d379a1f65f145e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventParams}, null, patchRedirect, true, "03a54d5f00b04a5c97d379a1f65f145e");
            return;
        }
        ReportListener reportListener = VoiceEngine.getInstance().reporter;
        if (reportListener != null) {
            // Unlike the other methods this uses onData with the key "voice_time" and carries no
            // "live-audio" tag.
            reportListener.onData("voice_time", eventParams);
        }
    }

    public static void reportFocus(String focusId, String focusContent) {
        if (PatchProxy.isSupport(new Object[]{focusId, focusContent}, null, patchRedirect, true, "238c7406e5426ee2e09f6c60c37feddf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{focusId, focusContent}, null, patchRedirect, true, "238c7406e5426ee2e09f6c60c37feddf");
            return;
        }
        ReportListener reportListener = VoiceEngine.getInstance().reporter;
        // A null or empty focusContent drops the report; focusId is not checked and may be stored
        // as null.
        if (reportListener != null && !TextUtils.isEmpty(focusContent)) {
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("focusContent", focusContent);
            eventParams.put("focusID", focusId);
            // 101 equals EVENT_CODE_101.
            reportListener.onEvent("live-audio", 101, eventParams);
        }
    }

}
