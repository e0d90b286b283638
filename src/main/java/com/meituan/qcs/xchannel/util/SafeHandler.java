/*
 * Dispatches Android Handler messages on a given Looper and catches any Exception thrown by the
 * message callback or handleMessage, so it does not escape the looper loop. Each caught
 * exception's stack trace is turned into text and sent as a report event, and a failure while
 * reporting is also swallowed. Every method first asks PatchProxy whether a replacement applies
 * and, if so, hands its arguments to it.
 */
package com.meituan.qcs.xchannel.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.qcs.xchannel.report.CarrierReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public final class SafeHandler extends Handler {
    public static ChangeQuickRedirect patchRedirect;

    public SafeHandler(Looper looper) {
        super(looper);
        if (PatchProxy.isSupport(new Object[]{looper}, this, patchRedirect, false, "05ca05aaba0137de34f1fd19a627d37c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{looper}, this, patchRedirect, false, "05ca05aaba0137de34f1fd19a627d37c");
        }
    }

    @Override // android.os.Handler
    public final void dispatchMessage(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "b2360e33a5b6557f6ab2a3b050f9ed9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "b2360e33a5b6557f6ab2a3b050f9ed9f");
            return;
        }
        // Only Exception subclasses are caught; an Error thrown while handling the message still
        // propagates, and the failed message is not retried.
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            reportException(e);
        }
    }

    private void reportException(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "bad786392b88fdd240bd52d5b037bf14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "bad786392b88fdd240bd52d5b037bf14");
            return;
        }
        try {
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            Map<String, Object> attr = new HashMap<>();
            // The printed trace, including any cause chain, is sent under the single key "trace"
            // of the event "handle_message_exception".
            attr.put("trace", stringWriter.toString());
            CarrierReporter.report("handle_message_exception", attr);
        } catch (Exception ignored) {
        }
    }
}
