/*
 * Finds the message of a session whose sts equals a given value and stores it in the caller's
 * ResultHolder. The session's in-memory cache is scanned under messageCache.lock first, and only
 * on a miss does the task fall back to fetchMessage. The trace captured at construction is ended
 * on each path.
 */
package com.sankuai.xm.im.cache;

import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.session.SessionId;

import java.util.Map;

/**
 * 查询会话消息
 */
public final class FindMessageByStsTask implements Runnable {
    private final MessageCache messageCache;
    private final SessionId sessionId;
    private final long sts;
    private final ResultHolder holder;
    private TraceSpan traceToken;

    public FindMessageByStsTask(MessageCache messageCache, SessionId sessionId, long sts, ResultHolder holder) {
        this.messageCache = messageCache;
        this.sessionId = sessionId;
        this.sts = sts;
        this.holder = holder;
        traceToken = Tracing.currentContext();
    }

    @Override
    public void run() {
        Tracing.begin(traceToken);
        DBMessage val = null;

        try {
            // The lock is held only for the in-memory scan and is released before fetchMessage
            // runs.
            synchronized (messageCache.lock) {
                //先内存查，后查数据库
                MessageCache.SessionCache sessionCache = messageCache.sessionCaches.get(sessionId.getKey());
                if (sessionCache != null) {
                    // A linear scan over all cached entries, where the first entry with an equal
                    // sts wins and returns at once.
                    for (Map.Entry<String, DBMessage> entry : sessionCache.messages.entrySet()) {
                        if (entry.getValue().getSts() == sts) {
                            holder.value = entry.getValue();
                            Tracing.end(traceToken);
                            return;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Tracing.end(traceToken);
            throw t;
        }

        val = messageCache.fetchMessage(sessionId, sts);
        // On a cache miss, holder.value is set to whatever fetchMessage returns.
        holder.value = val;

        Tracing.end(traceToken);
    }
}
