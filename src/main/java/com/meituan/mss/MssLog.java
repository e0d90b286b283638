/*
 * Builds "XVoice:<tag>:<msg>" and writes it to XVoiceLogger, then to LogWriter. log fixes the tag
 * to "mss" and hands off to logWithTag, and MssReporter sends all its lines through log.
 */
package com.meituan.mss;

import android.text.TextUtils;

import com.dianping.networklog.LogWriter;
import com.meituan.rtmp.base.XVoiceLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Writes each message to both XVoiceLogger and the network log (Logan) with an "XVoice:" prefix.
 */
public final class MssLog {
    public static ChangeQuickRedirect patchRedirect;
    private static final String tag = "mss";

    public static void log(String msg) {
        // When PatchProxy reports a patch for this call, the arguments go to accessDispatch and
        // the body below is skipped. Every method in these files opens with this same guard.
        if (PatchProxy.isSupport(new Object[]{msg}, null, patchRedirect, true, "fe17555f78e37a2eb2fc12a81f874dbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, patchRedirect, true, "fe17555f78e37a2eb2fc12a81f874dbf");
        } else {
            logWithTag("mss", msg);
        }
    }

    /**
     * Returns silently only when both tag and message are null or empty. If just one is, it still
     * logs: a null tag with "hi" becomes "XVoice:null:hi".
     */
    public static void logWithTag(String logTag, String msg) {
        if (PatchProxy.isSupport(new Object[]{logTag, msg}, null, patchRedirect, true, "b6530a0f93eca8bc3c2a2fbb5be5bbb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{logTag, msg}, null, patchRedirect, true, "b6530a0f93eca8bc3c2a2fbb5be5bbb2");
        } else if (TextUtils.isEmpty(logTag) && TextUtils.isEmpty(msg)) {
        } else {
            // Exceptions from either logger are caught and printed here, so a logging failure
            // never reaches the caller. If XVoiceLogger throws, LogWriter is skipped.
            try {
                String content = "XVoice:" + logTag + ":" + msg;
                XVoiceLogger.logInfo(content);
                LogWriter.write(content, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
