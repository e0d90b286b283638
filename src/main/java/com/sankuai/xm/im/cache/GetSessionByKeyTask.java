/*
 * Looks up one session by key through the store's getSession, passing true as the second argument,
 * and delivers the result to the callback's onSuccess inside the captured trace span.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

/**
 * 根据key获取Session
 */
public final class GetSessionByKeyTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final Callback callback;
    public final String key;
    // 任务跟踪
    private TraceSpan traceSpan;

    public GetSessionByKeyTask(SessionStore protoWrapper, Callback callback2, String key) {
        this.protoWrapper = protoWrapper;
        this.callback = callback2;
        this.key = key;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "00ce6a04cf0a02a54386c5f7831e53c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "00ce6a04cf0a02a54386c5f7831e53c4");
            return;
        }
        Tracing.resume(this.traceSpan);
        // Whatever getSession returns, null included, goes to onSuccess, and onFailure is never
        // used. The callback must be non-null. If getSession throws, Tracing.complete is skipped.
        this.callback.onSuccess(this.protoWrapper.getSession(this.key, true));
        Tracing.complete(this.traceSpan);
    }
}
