/*
 * Routes push-service error text into the network log library: logError writes one message
 * locally, and uploadLog sends one message tagged with the upload id that PushGlobals derives from
 * the context. Each method first lets an installed Robust patch in changeQuickRedirect take over,
 * and runs its own body only when no patch claims the call.
 */
package com.dianping.base.push.pushservice.log;

import android.content.Context;

import com.dianping.base.push.pushservice.PushGlobals;
import com.dianping.networklog.LogWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logError(String error) {
        Object[] objArr = {error};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ab0e4925853da37046665f12b2560d1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ab0e4925853da37046665f12b2560d1d");
            return;
        }
        LogWriter.write(error, 6);
    }

    public static void uploadLog(String error, Context context) {
        Object[] objArr = {error, context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6dc0b58de756dbc5fafe6be0131d50ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6dc0b58de756dbc5fafe6be0131d50ac");
        } else {
            // The single message is wrapped in a one-element array because upload takes a batch;
            // the upload id lookup needs the caller's context.
            LogWriter.upload(new String[]{error}, PushGlobals.getLogUploadId(context));
        }
    }
}
