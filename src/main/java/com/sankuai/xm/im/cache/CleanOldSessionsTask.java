/*
 * Trims old sessions for each clean-up condition and hands all removed sessions to the callback in
 * one list. For each condition with a non-negative keepCount, run logs the condition and calls the
 * store's cleanOldSessions with its category, peerAppId, channel and keepCount. The rows each call
 * returns are gathered into a single result. The trace span captured at construction is resumed
 * for the run and completed afterwards.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.cache.bean.DBSession;
import com.sankuai.xm.im.session.SessionCleanConfig;
import com.sankuai.xm.im.utils.ImLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 清空旧会话。
 */
public final class CleanOldSessionsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final List conditions;
    public final Callback callback;
    // 任务跟踪
    private TraceSpan traceSpan;

    public CleanOldSessionsTask(SessionStore protoWrapper, List list, Callback iMValueCallback) {
        this.protoWrapper = protoWrapper;
        this.conditions = list;
        this.callback = iMValueCallback;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "627fbc3bbf58533d11343a0ac893675a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "627fbc3bbf58533d11343a0ac893675a");
            return;
        }
        Tracing.resume(this.traceSpan);
        ArrayList arrayList = new ArrayList();
        for (SessionCleanConfig.Condition condition : (List<SessionCleanConfig.Condition>) this.conditions) {
            // A negative keepCount skips the condition, while zero is still processed. Example:
            // with keepCounts -1 and 20, only the second condition is cleaned.
            if (condition.keepCount >= 0) {
                ImLogger.info("cleanOldSessionWithConditions, sessionConfig = " + condition.category + "/" + condition.channel + "/" + condition.peerAppId);
                // The argument order is category, peerAppId, channel, which differs from the order
                // in the log line above.
                List<DBSession> removed = this.protoWrapper.cleanOldSessions(condition.category, condition.peerAppId, condition.channel, condition.keepCount);
                // A null return adds nothing, so the condition contributes no removed sessions.
                if (removed != null) {
                    arrayList.addAll(removed);
                }
            }
        }
        // The callback is used without a null check. It still receives an empty list when nothing
        // was removed or the condition list is empty.
        this.callback.onSuccess(arrayList);
        Tracing.complete(this.traceSpan);
    }
}
