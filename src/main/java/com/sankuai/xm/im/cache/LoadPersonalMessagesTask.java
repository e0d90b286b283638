/*
 * Queries the msg_info table for messages with a given channel and opposite status, optionally
 * limited to those created within a recent time window. Each row is mapped to a PersonalDBMessage
 * and the list is reported through the callback. The query runs synchronously inside run(). The
 * cursor is closed and the trace span ended whether the query succeeds, fails or throws.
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

public final class LoadPersonalMessagesTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final MessageCache cache;
    public final Callback callback;
    public final int limit;
    public final int oppositeStatus;
    public final short channel;
    /**
     * A value of zero or below disables the time filter. It is unboxed in run() before that check,
     * so it must not be null.
     */
    public final Long timeWindow;
    private TraceSpan trace;

    public LoadPersonalMessagesTask(MessageCache cache, Long timeWindow, short channel, int oppositeStatus, int limit, Callback callback) {
        this.cache = cache;
        this.timeWindow = timeWindow;
        this.channel = channel;
        this.oppositeStatus = oppositeStatus;
        this.limit = limit;
        this.callback = callback;
        this.trace = Tracing.current();
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b4b5d4e2fa3ac245312a04ce3f26e7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b4b5d4e2fa3ac245312a04ce3f26e7e");
            return;
        }
        Tracing.begin(this.trace);
        Cursor cursor = null;
        List msg_list = new ArrayList();
        try {
            DatabaseHandle db = this.cache.dbProvider.getDatabase();
            // This is the lower cts bound. With a window of 3600000 and a current time of 10000000
            // it is 6400000, so rows created at or after that instant match.
            long current = System.currentTimeMillis() - this.timeWindow.longValue();
            String selection;
            String[] selectionArgs;
            if (this.timeWindow.longValue() <= 0) {
                selection = "channel=? AND msgOppositeStatus=?";
                selectionArgs = new String[]{String.valueOf(this.channel), String.valueOf(this.oppositeStatus)};
            } else {
                selection = "cts>=? AND channel=? AND msgOppositeStatus=?";
                selectionArgs = new String[]{String.valueOf(current), String.valueOf(this.channel), String.valueOf(this.oppositeStatus)};
            }
            // No ORDER BY is given, so this query does not decide which rows the limit keeps. The
            // limit is passed as text.
            cursor = db.query("msg_info", null, selection, selectionArgs, null, null, null, String.valueOf(this.limit));
            if (cursor == null) {
                // Reported when no cursor comes back. The finally block still runs and ends the
                // trace.
                this.callback.onFailure(10019, "");
                return;
            }
            while (cursor.moveToNext()) {
                msg_list.add((DBMessage) TinyOrm.getInstance().fromCursor(PersonalDBMessage.class, cursor));
            }
            // Called with an empty list when no row matches.
            this.callback.onSuccess(msg_list);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            Tracing.end(this.trace);
        }
    }
}
