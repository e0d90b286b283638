/*
 * Writes a new msgOppositeStatus for a list of message ids into the category's table within one
 * database transaction. It then updates the same messages held in cached sessions of that
 * category. The cache pass runs under cache.lock before the transaction ends, and the trace span
 * is closed in every case.
 */
package com.sankuai.xm.im.cache;

import android.content.ContentValues;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.im.cache.bean.DBMessage;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UpdateOppositeStatusTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final int category;
    public final MessageCache cache;
    /**
     * Elements are cast to Long when iterated in run().
     */
    public final List msgIds;
    public final int newStatus;
    private TraceSpan trace;

    public UpdateOppositeStatusTask(MessageCache cache, List msgIds, int newStatus, int category) {
        this.cache = cache;
        this.msgIds = msgIds;
        this.newStatus = newStatus;
        this.category = category;
        this.trace = Tracing.current();
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cae1df3eae1ec78b7bf8304366e4e942", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cae1df3eae1ec78b7bf8304366e4e942");
            return;
        }
        Tracing.begin(this.trace);
        DatabaseHandle db = this.cache.dbProvider.getDatabase();
        try {
            // Started inside the try, so the finally block ends the transaction even if an update
            // throws.
            this.cache.dbProvider.beginTransaction(db);
            for (Long msgId : (List<Long>) this.msgIds) {
                ContentValues values = new ContentValues();
                values.put("msgOppositeStatus", Integer.valueOf(this.newStatus));
                // Each id gets its own update against the table that getTableName picks for this
                // category. An empty list issues no update and still marks the transaction
                // successful.
                db.update(this.cache.getTableName(this.category), values, "msgId=?", new String[]{Long.toString(msgId.longValue())});
            }
            // Reached only when every update returned without throwing.
            this.cache.dbProvider.setTransactionSuccessful(db);
            synchronized (this.cache.lock) {
                // Mirror the new status into the cached sessions; each message sits in one session at most
                for (Long msgId2 : (List<Long>) this.msgIds) {
                    long msgIdL = msgId2.longValue();
                    for (String sessionId : this.cache.sessionCaches.keySet()) {
                        MessageCache.SessionCache sessionCache = this.cache.sessionCaches.get(sessionId);
                        if (sessionCache != null) {
                            boolean found = false;
                            // Sessions of another category are skipped, which matches the table
                            // chosen above.
                            if (sessionCache.info.category == this.category) {
                                Iterator<Map.Entry<String, DBMessage>> it = sessionCache.messages.entrySet().iterator();
                                while (it.hasNext()) {
                                    DBMessage msg = it.next().getValue();
                                    if (msg != null && msg.getMsgId() == msgIdL) {
                                        msg.setMsgOppositeStatus(this.newStatus);
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            // Stops scanning sessions for this id after the first hit. The next id
                            // starts its scan over the whole key set again.
                            if (found) {
                                break;
                            }
                        }
                    }
                }
            }
        } finally {
            if (db != null) {
                // Ended here, after the cache pass, whether or not the transaction was marked
                // successful.
                this.cache.dbProvider.endTransaction(db);
            }
            Tracing.end(this.trace);
        }
    }
}
