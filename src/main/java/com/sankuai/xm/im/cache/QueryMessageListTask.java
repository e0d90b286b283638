/*
 * Fetches a page of a session's messages through MessageCache.queryMessageList, sorts it, and
 * places it in the caller's ResultHolder. All of this runs inside the trace captured when the task
 * was built.
 */
package com.sankuai.xm.im.cache;

import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageSortUtils;

import java.util.List;

/**
 * 查询会话消息
 */
public final class QueryMessageListTask implements Runnable {
    private final MessageCache messageCache;
    private final SessionId sessionId;
    private final long sts;
    private final int start;
    private final int count;
    private final ResultHolder holder;
    private TraceSpan traceToken;

    public QueryMessageListTask(MessageCache messageCache, SessionId sessionId, long sts, int start, int count, ResultHolder holder) {
        this.messageCache = messageCache;
        this.sessionId = sessionId;
        this.sts = sts;
        this.start = start;
        this.count = count;
        this.holder = holder;
        traceToken = Tracing.currentContext();
    }

    @Override
    public void run() {
        Tracing.begin(traceToken);
        List<DBMessage> list = messageCache.queryMessageList(sessionId, sts, start, count);

        // A null list is stored as is, so callers must handle null as well as an empty list.
        if (list != null) {
            // Sorts in place with true as the flag, so the holder receives the same list object
            // the query returned.
            MessageSortUtils.sort(list, true);
        }

        holder.value = list;
        Tracing.end(traceToken);
    }
}
