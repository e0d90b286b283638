/*
 * Reads every session through the store's getAllSessions and passes the result to the callback's
 * onSuccess, inside the trace span captured at construction.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

/**
 * 获取全部Session
 */
public final class GetAllSessionsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final Callback callback;
    // 任务跟踪
    private TraceSpan traceSpan;

    public GetAllSessionsTask(SessionStore protoWrapper, Callback callback2) {
        this.protoWrapper = protoWrapper;
        this.callback = callback2;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a hot patch takes over run, the callback is not called from here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49de50bae07c438a5f9dfb7bf3e4631e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49de50bae07c438a5f9dfb7bf3e4631e");
            return;
        }
        Tracing.resume(this.traceSpan);
        // The callback must not be null. There is no failure path, so an exception from
        // getAllSessions propagates and the span is never completed.
        this.callback.onSuccess(this.protoWrapper.getAllSessions());
        Tracing.complete(this.traceSpan);
    }
}
