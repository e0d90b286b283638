/*
 * Runnable that queries one message table for rows with a given channel and msgOppositeStatus,
 * newest sts first and capped at limit rows, maps each row to a PersonalDBMessage with TinyOrm and
 * reports the list through the callback. A null cursor is reported through onFailure with code
 * 10019; otherwise onSuccess receives the list, which may be empty. Closing the cursor and ending
 * the trace sit in finally, so they run on both paths and also when the query or the mapping
 * throws.
 */
package com.sankuai.xm.im.cache;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.im.cache.bean.DBMessage;
import com.sankuai.xm.im.cache.bean.PersonalDBMessage;

import java.util.ArrayList;
import java.util.List;

public final class LoadMessagesByStatusTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final MessageCache cache;
    public final int category;
    public final Callback callback;
    public final int limit;
    public final short channel;
    public final int status;
    private TraceSpan trace;

    public LoadMessagesByStatusTask(MessageCache cache, short channel, int oppositeStatus, int category, int limit, Callback callback) {
        this.cache = cache;
        this.channel = channel;
        this.status = oppositeStatus;
        this.category = 2;
        this.limit = limit;
        this.callback = callback;
        this.trace = Tracing.current();
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e475da96db5ac23201895fbf7dacbdde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e475da96db5ac23201895fbf7dacbdde");
            return;
        }
        Tracing.begin(this.trace);
        Cursor cursor = null;
        try {
            List msg_list = new ArrayList();
            DatabaseHandle db = this.cache.dbProvider.getDatabase();
            // Values are bound through selectionArgs rather than concatenated into the SQL, in the
            // same order as the two placeholders.
            String selection = "channel=? AND msgOppositeStatus=? ";
            String[] selectionArgs = new String[]{String.valueOf(this.channel), String.valueOf(this.status)};
            // "sts DESC" together with the limit keeps the newest rows; the limit is passed as the
            // LIMIT string, so a limit of 50 becomes "50".
            cursor = db.query(this.cache.getTableName(this.category), null, selection, selectionArgs, null, null, "sts DESC", String.valueOf(this.limit));
            if (cursor == null) {
                // Returning here still runs the finally block, so the trace is ended on this
                // failure path too.
                this.callback.onFailure(10019, "");
                return;
            }
            while (cursor.moveToNext()) {
                // Each row is read at the cursor's current position, so it must be mapped before
                // the next moveToNext.
                msg_list.add((DBMessage) TinyOrm.getInstance().fromCursor(PersonalDBMessage.class, cursor));
            }
            this.callback.onSuccess(msg_list);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            Tracing.end(this.trace);
        }
    }
}
