/*
 * Sends a non-empty message to RtmpLog and then to LogWriter with 3 as the second argument, unless
 * PatchProxy takes the call first.
 */
package com.meituan.rtmp;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 写日志
 */
public final class DebugLogger  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 写日志记录
     */
    public static void writeLog(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, true, "87ef0349acb8c3388b0f927abdb57439", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, true, "87ef0349acb8c3388b0f927abdb57439");
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // An Exception from either writer is swallowed and never reaches the caller; if
        // RtmpLog.log throws, LogWriter.write is skipped for that message.
        try {
            RtmpLog.log(msg);
            com.dianping.networklog.LogWriter.write(msg, 3);
        } catch (Exception ignore) {
        }
    }
}
