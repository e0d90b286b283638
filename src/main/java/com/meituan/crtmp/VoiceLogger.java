/*
 * Writes voice-module messages both to XVoiceLogger and to LogWriter and ignores any exception
 * that either one throws.
 */
package com.meituan.crtmp;

import android.text.TextUtils;

import com.dianping.networklog.LogWriter;
import com.meituan.rtmp.base.XVoiceLogger;
import com.meituan.robust.ChangeQuickRedirect;

public final class VoiceLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG_AUDIO = "audio";
    private static final String TAG_RTMP = "rtmp";

    public static void logMessage(final String message) {
        // Null or empty messages are skipped.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            XVoiceLogger.logInfo(message);
            LogWriter.write(message, 3);
        } catch (Exception e) {
            //ignore
        }
    }

    public static void logAudio(String log) {
        logWithTag(TAG_AUDIO, log);
    }

    public static void logRtmp(String log) {
        logWithTag(TAG_RTMP, log);
    }

    public static void logWithTag(String audio, String log) {
        // Skips only when both parts are empty; a null tag still prints, so logWithTag(null, "x")
        // yields "XVoice:null:x".
        if (TextUtils.isEmpty(audio) && TextUtils.isEmpty(log)) {
            return;
        }
        try {
            // logAudio("start") gives "XVoice:audio:start"; logRtmp uses the rtmp tag the same
            // way.
            String logMessage = "XVoice:" + audio + ":" + log;
            XVoiceLogger.logInfo(logMessage);
            LogWriter.write(logMessage, 3);
        } catch (Exception e) {
            //ignore
        }
    }
}
