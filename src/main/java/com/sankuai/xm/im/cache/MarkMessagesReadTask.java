/*
 * Sets msgOppositeStatus for a session's messages whose sts lies in a half-open range. It writes
 * first to the pub_msg_info table and then to the matching in-memory SessionCache. The fromOthers
 * flag selects either messages sent by others or those sent by the current user. The database pass
 * and the cache pass apply the same sts and sender tests.
 */
package com.sankuai.xm.im.cache;

import android.content.ContentValues;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.session.SessionId;

import java.util.Map;

public final class MarkMessagesReadTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final MessageCache cache;
    public final boolean fromOthers;
    /**
     * Always 1, as set by the constructor. It is written to both the table and the cached
     * messages.
     */
    public final int newStatus;
    public final long lowerSts;
    public final SessionId sessionId;
    public final long upperSts;
    private TraceSpan trace;

    public MarkMessagesReadTask(MessageCache cache, long lowerSts, long upperSts, boolean fromOthers, SessionId sessionId, int oldStatus) {
        this.cache = cache;
        this.lowerSts = lowerSts;
        this.upperSts = upperSts;
        this.fromOthers = fromOthers;
        this.sessionId = sessionId;
        this.newStatus = 1;
        this.trace = Tracing.current();
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e73966b7cfcbf80fb8de1ac1085dc530", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e73966b7cfcbf80fb8de1ac1085dc530");
            return;
        }
        Tracing.begin(this.trace);
        // An inverted range writes nothing. Equal bounds pass this check but match no rows,
        // because the lower bound is exclusive.
        if (this.lowerSts > this.upperSts) {
            Tracing.end(this.trace);
            return;
        }
        DatabaseHandle db = this.cache.dbProvider.getDatabase();
        String selection;
        if (this.fromOthers) {
            selection = ("chatId=? AND peerUid=? AND channel=? AND sts<=? AND sts>?" + " AND fromUid!=?");
        } else {
            selection = ("chatId=? AND peerUid=? AND channel=? AND sts<=? AND sts>?" + " AND fromUid=?");
        }
        // Arguments follow the placeholder order: chat, peer, channel, upper sts, lower sts, then
        // the current uid. With lower 100 and upper 200, sts 101 through 200 are updated and sts
        // 100 is not.
        String[] selectionArgs = new String[]{String.valueOf(this.sessionId.chatId), String.valueOf(this.sessionId.peerUid), String.valueOf(this.sessionId.channel), String.valueOf(this.upperSts), String.valueOf(this.lowerSts), String.valueOf(this.cache.dbProvider.currentUid)};
        ContentValues values = new ContentValues();
        values.put("msgOppositeStatus", Integer.valueOf(this.newStatus));
        // This update runs outside cache.lock. Only the cache walk below holds the lock.
        db.update("pub_msg_info", values, selection, selectionArgs);
        try {
            synchronized (this.cache.lock) {
                // The cache is looked up by the session's key. A session that is not in memory
                // gets only the table update.
                MessageCache.SessionCache sessionCache = this.cache.sessionCaches.get(this.sessionId.getKey());
                if (sessionCache != null) {
                    int category = sessionCache.info.category;
                    // Only public-account style sessions are kept in the pub table
                    if (category == 3 || category >= 10) {
                        for (Map.Entry<String, DBMessage> entry : sessionCache.messages.entrySet()) {
                            DBMessage msg = entry.getValue();
                            // The cache walk uses the same sts range as the SQL update.
                            if (msg != null && msg.getSts() <= this.upperSts && msg.getSts() > this.lowerSts) {
                                // This uses the same sender test as the SQL: the current uid is
                                // compared by inequality for others' messages and by equality for
                                // the user's own.
                                if (this.fromOthers && msg.getFromUid() != this.cache.dbProvider.currentUid) {
                                    msg.setMsgOppositeStatus(this.newStatus);
                                } else if (!this.fromOthers && msg.getFromUid() == this.cache.dbProvider.currentUid) {
                                    msg.setMsgOppositeStatus(this.newStatus);
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            Tracing.end(this.trace);
        }
    }
}
