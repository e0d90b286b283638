/*
 * Runnable that asks MessageCenter to reload a list of messages with type 3 and subtype 6 on
 * whatever thread runs it. The trace span current at construction is captured and attached around
 * the call, so the reload is traced under its creator.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

import java.util.List;

public final class ReloadMessagesTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;

    public final MessageCenter messageCenter;

    public final int type;

    public final int subType;

    /**
     * Passed as given to reloadMessages; the list is held by reference, so changes the caller
     * makes before run executes are seen.
     */
    public final List messages;

    private TraceSpan traceSpan;

    public ReloadMessagesTask(MessageCenter messageCenter, int type, int subType, List messages) {
        this.messageCenter = messageCenter;
        // Fixed values; the int arguments are ignored.
        this.type = 3;
        this.subType = 6;
        this.messages = messages;
        this.traceSpan = Tracing.capture();
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2160f0d091ae5844752be3c859203e9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2160f0d091ae5844752be3c859203e9e");
            return;
        }
        Tracing.attach(this.traceSpan);
        this.messageCenter.reloadMessages(this.type, this.subType, this.messages);
        Tracing.detach(this.traceSpan);
    }
}
