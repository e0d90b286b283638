/*
 * Turns short category messages into one formatted log line and sends it to two sinks. Each public
 * logX method passes a fixed category string to log, which prefixes "XVoice:category:" and writes
 * the result first to RtmpLog.logInfo and then to LogWriter at level 3. Before running its own
 * body, every method checks the shared static changeQuickRedirect through PatchProxy and hands the
 * call there if a redirect applies.
 */
package com.meituan.rtmp.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分类日志工具
 * <p>
 * 每条日志固定前缀 {@code "XVoice:{category}:"}，category 取自 {@code TAG_*} 常量；
 * 先交给 {@link RtmpLog#logInfo(String)}，再写入 networklog。
 */
public final class CategoryLog {

    /**
     * Static hook read by every method before its body runs; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_AUDIO   = "audio";
    private static final String TAG_ENCODE  = "encode";
    private static final String TAG_MSS     = "mss";
    private static final String TAG_RTMP    = "rtmp";

    /**
     * audio 分类日志。
     */
    public static void logAudio(String msg) {
        Object[] args = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy accepts this call, accessDispatch handles it and log is never reached; the
        // other methods use the same pattern.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, true, "1fd3470ddaf2771191c0ff342af2327b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect2, true, "1fd3470ddaf2771191c0ff342af2327b");
        } else {
            log(TAG_AUDIO, msg);
        }
    }

    /**
     * rtmp 分类日志。
     */
    public static void logRtmp(String msg) {
        Object[] args = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, true, "525fde2fe5fd99328c28a0454fd0d943", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect2, true, "525fde2fe5fd99328c28a0454fd0d943");
        } else {
            log(TAG_RTMP, msg);
        }
    }

    /**
     * encode 分类日志。
     */
    public static void logEncode(String msg) {
        Object[] args = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, true, "1942003f5ce41a4f9d135d29976455ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect2, true, "1942003f5ce41a4f9d135d29976455ec");
        } else {
            log(TAG_ENCODE, msg);
        }
    }

    /**
     * mss 分类日志。
     */
    public static void logMss(String msg) {
        Object[] args = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, true, "3164fd9ef373369f0a1abf19be5576a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect2, true, "3164fd9ef373369f0a1abf19be5576a9");
        } else {
            log(TAG_MSS, msg);
        }
    }

    /**
     * 统一入口。tag 与 msg 都为空时不输出。<br>
     * 格式：{@code "XVoice:{category}:{msg}"}。<br>
     * 顺序：{@link RtmpLog#logInfo} → networklog 写入。
     */
    public static void log(String tag, String msg) {
        Object[] args = {tag, msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, true, "0885b2c4e7eab41a3ff1c92763e1d46e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect2, true, "0885b2c4e7eab41a3ff1c92763e1d46e");
            // This return keeps a redirected call from also writing the line itself.
            return;
        }
        // The call is skipped only when both values are empty; with tag null and msg "x", the line
        // is still written as "XVoice:null:x", because string concatenation turns null into
        // "null".
        if (TextUtils.isEmpty(tag) && TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            // For example, logRtmp("connect") produces "XVoice:rtmp:connect".
            String logMsg = "XVoice:" + tag + ":" + msg;
            RtmpLog.logInfo(logMsg);
            com.dianping.networklog.LogWriter.write(logMsg, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
