/*
 * Runnable that loads a session's messages in an sts range through MessageCache.loadMessages on
 * whichever thread runs it and stores the returned list in the shared ResultHolder without further
 * processing. The constructor captures the caller's trace span so the load is recorded under the
 * same trace when run executes elsewhere.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.im.session.SessionId;

public final class LoadSessionMessagesTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final MessageCache cache;
    public final ResultHolder result;
    public final long lowerSts;
    public final SessionId sessionId;
    public final int status;
    public final short channel;
    public final boolean useCache;
    public final long upperSts;
    /**
     * Span from Tracing.current() at construction, reopened at the start of run and ended after
     * the load.
     */
    private TraceSpan trace;

    public LoadSessionMessagesTask(MessageCache cache, ResultHolder result, SessionId sessionId, long lowerSts, long upperSts, int status, short channel, boolean useCache) {
        this.cache = cache;
        this.result = result;
        this.sessionId = sessionId;
        this.lowerSts = lowerSts;
        this.upperSts = upperSts;
        this.status = 1;
        this.channel = channel;
        this.useCache = true;
        this.trace = Tracing.current();
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a35359ae7daba4e9bed879b725b3e30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a35359ae7daba4e9bed879b725b3e30");
            return;
        }
        Tracing.begin(this.trace);
        // The value passed in the fifth position is the status field, where
        // LoadFilteredMessagesTask passes its limit, and the eighth argument is true where that
        // task passes false.
        this.result.value = MessageCache.loadMessages(this.cache, this.sessionId, this.lowerSts, this.upperSts, this.status, this.channel, this.useCache, true, null);
        Tracing.end(this.trace);
    }
}
