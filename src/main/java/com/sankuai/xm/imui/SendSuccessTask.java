/*
 * Reports a successful send to the chat listener of the current session, as the task
 * SendResultCallback.onSuccess posts. It passes result code 0 and the UUID of the message the send
 * returned, not the one held by the owning callback, under the trace span captured at
 * construction.
 */
package com.sankuai.xm.imui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.imui.listener.ListenerManager;
import com.sankuai.xm.imui.session.listener.IChatListener;

public final class SendSuccessTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SendResultCallback owner;
    public final BaseMessage message;
    private TraceSpan trace;
    public SendSuccessTask(SendResultCallback owner, BaseMessage baseMessage) {
        this.owner = owner;
        this.message = baseMessage;
        this.trace = Tracing.capture();
    }

    @Override
    public final void run() {
        Object[] arrobject = new Object[]{};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "567128f19a150837c1b063685ab4edb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "567128f19a150837c1b063685ab4edb0");
            return;
        }
        Tracing.attach(this.trace);
        IChatListener iChatListener = ListenerManager.getInstance().getSessionListener(IMManager.getInstance().getSessionId());
        if (iChatListener != null) {
            // 0 is the success code on this path; SendFailureTask passes its failure code through
            // the same onMessageResult call.
            iChatListener.onMessageResult(0, this.message.getMsgUuid());
        }
        Tracing.detach(this.trace);
    }
}
