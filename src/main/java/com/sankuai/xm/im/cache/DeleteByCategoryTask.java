/*
 * Deletes one category's messages from that category's table, then drops the matching in-memory
 * session caches, all under the trace captured at construction.
 */
package com.sankuai.xm.im.cache;

import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

/**
 * 根据category和channel删除会话消息
 */
public final class DeleteByCategoryTask implements Runnable {
    private final MessageCache messageCache;
    private final int category;
    private final short channel;
    private TraceSpan traceToken;

    public DeleteByCategoryTask(MessageCache messageCache, int category, short channel) {
        this.messageCache = messageCache;
        this.category = category;
        this.channel = channel;
        traceToken = Tracing.currentContext();
    }

    @Override
    public void run() {
        Tracing.begin(traceToken);

        // 删除数据库
        DatabaseHandle db = messageCache.dbProvider.getDatabase();
        String tableName = messageCache.tableName(category);
        // A channel of -1 matches every channel in the category, and any other value limits the
        // delete to that channel.
        if (channel == -1) {
            db.delete(tableName, "category=?", new String[]{String.valueOf(category)});
        } else {
            db.delete(tableName, "category=? AND channel=?", new String[]{String.valueOf(category), String.valueOf(channel)});
        }

        // 删除内存
        messageCache.deleteSessionCacheByCategory(channel, category);

        Tracing.end(traceToken);
    }
}
