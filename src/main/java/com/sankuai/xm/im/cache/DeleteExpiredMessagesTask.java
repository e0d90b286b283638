/*
 * Removes messages older than a retention window. It uses one cutoff time for all four message
 * tables, for bookmarks through the provider's task helper, and for MessageCache.deleteMessages.
 */
package com.sankuai.xm.im.cache;

import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

/**
 * 清除过期消息
 */
public final class DeleteExpiredMessagesTask implements Runnable {
    private final MessageCache messageCache;
    private final long retentionMillis;
    private TraceSpan traceToken;

    public DeleteExpiredMessagesTask(MessageCache messageCache, long retentionMillis) {
        this.messageCache = messageCache;
        this.retentionMillis = retentionMillis;
        traceToken = Tracing.currentContext();
    }

    @Override
    public void run() {
        Tracing.begin(traceToken);
        com.sankuai.xm.base.db.DatabaseHandle db = messageCache.dbProvider.getDatabase();

        // For example, with retentionMillis 1000 and a current time of 5000, the cutoff is 4000,
        // and rows with cts up to and including 4000 are deleted.
        long timeline = System.currentTimeMillis() - retentionMillis;
        String whereClause = "cts<=?";
        String[] whereArgs = new String[]{String.valueOf(timeline)};

        db.delete("msg_info", whereClause, whereArgs);
        db.delete("grp_msg_info", whereClause, whereArgs);
        db.delete("pub_msg_info", whereClause, whereArgs);
        db.delete("kf_msg_info", whereClause, whereArgs);

        messageCache.dbProvider.getTaskHelper().deleteExpiredBookmarks(timeline);

        // Reuses the same cutoff as the table deletes, with null and 0 as the other arguments.
        MessageCache.deleteMessages(messageCache, null, 0, timeline);
        Tracing.end(traceToken);
    }
}
