/*
 * Cleans the four message tables one after another on the database handle from the cache's
 * provider. Each table name is paired with a fixed number, and both are passed to
 * MessageCache.cleanTable. The whole pass runs inside the trace captured when the task was built.
 */
package com.sankuai.xm.im.cache;

import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

/**
 * 按表清理旧消息
 */
public final class CleanOldMessagesTask implements Runnable {
    private final MessageCache messageCache;
    private TraceSpan traceToken;

    public CleanOldMessagesTask(MessageCache messageCache) {
        this.messageCache = messageCache;
        traceToken = Tracing.currentContext();
    }

    @Override
    public void run() {
        Tracing.begin(traceToken);
        DatabaseHandle db = messageCache.dbProvider.getDatabase();

        MessageCache.cleanTable(messageCache, db, "msg_info", 1);
        MessageCache.cleanTable(messageCache, db, "grp_msg_info", 2);
        MessageCache.cleanTable(messageCache, db, "pub_msg_info", 3);
        MessageCache.cleanTable(messageCache, db, "kf_msg_info", 5);
        Tracing.end(traceToken);
    }
}
