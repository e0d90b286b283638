/*
 * Reports a failed send to the chat listener of the current session, as the task
 * SendResultCallback.onFailure posts. It passes the failure code given to the constructor and the
 * UUID of the message held by the owning callback to onMessageResult, under the trace span
 * captured at construction.
 */
package com.sankuai.xm.imui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.imui.listener.ListenerManager;
import com.sankuai.xm.imui.session.listener.IChatListener;

public final class SendFailureTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SendResultCallback owner;
    public final int code;
    private TraceSpan trace;
    public SendFailureTask(SendResultCallback owner, int code) {
        this.owner = owner;
        this.code = code;
        this.trace = Tracing.capture();
    }

    @Override
    public final void run() {
        Object[] arrobject = new Object[]{};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "66b1a90fb357949293378cd1eaf9870f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "66b1a90fb357949293378cd1eaf9870f");
            return;
        }
        Tracing.attach(this.trace);
        // The listener is looked up only when the task runs, keyed by IMManager's current session
        // id, so if no listener is registered for that session the result is dropped.
        IChatListener iChatListener = ListenerManager.getInstance().getSessionListener(IMManager.getInstance().getSessionId());
        if (iChatListener != null) {
            iChatListener.onMessageResult(this.code, this.owner.message.getMsgUuid());
        }
        Tracing.detach(this.trace);
    }
}
