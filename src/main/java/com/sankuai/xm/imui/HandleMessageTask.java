/*
 * Runs IMUIManager.handleMessage for one message on whichever thread executes this Runnable,
 * passing the stored flag along. The trace span is captured in the constructor, attached just
 * before the handleMessage call and detached right after it, so the handling is recorded under the
 * creating thread's trace.
 */
package com.sankuai.xm.imui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.message.bean.BaseMessage;

public final class HandleMessageTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IMUIManager manager;
    public final BaseMessage message;
    public final boolean flag;
    private TraceSpan trace;
    public HandleMessageTask(IMUIManager manager, BaseMessage baseMessage, boolean resend) {
        this.manager = manager;
        this.message = baseMessage;
        // The constructor argument resend is kept in flag and passed on to handleMessage.
        this.flag = resend;
        // Captured now, on the creating thread, so that run can reinstate the same trace even if
        // it executes later on a different thread.
        this.trace = Tracing.capture();
    }

    @Override
    public final void run() {
        Object[] arrobject = new Object[]{};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "7fc341dbac7e2cb186c01816544f9b77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "7fc341dbac7e2cb186c01816544f9b77");
            return;
        }
        Tracing.attach(this.trace);
        this.manager.handleMessage(this.message, this.flag);
        Tracing.detach(this.trace);
    }
}
