/*
 * Deletes the sessions of one category, optionally limited to one channel, from the session table
 * and then drops the matching entries from the store's in-memory cache. The store's
 * allSessionsLoaded flag is cleared first, so the cache is no longer marked as fully loaded. The
 * delete is written inline behind SessionStore's own patch hook. A patch of that store method
 * therefore replaces only the SQL step, while cache removal and trace completion still run.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

/**
 * 清空某category的Session
 */
public final class ClearSessionCategoryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final short channel;
    public final int category;
    // 任务跟踪
    private TraceSpan traceSpan;

    public ClearSessionCategoryTask(SessionStore protoWrapper, short channel, int category) {
        this.protoWrapper = protoWrapper;
        this.channel = channel;
        this.category = category;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1995b94a824f931f98ad7f3ba30fc7a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1995b94a824f931f98ad7f3ba30fc7a7");
            return;
        }
        Tracing.resume(this.traceSpan);
        this.protoWrapper.allSessionsLoaded.set(false);
        DatabaseHandle db = this.protoWrapper.database.getDatabase();
        SessionStore wrapper = this.protoWrapper;
        short channel = this.channel;
        int category = this.category;
        Object[] objArr2 = {db, Short.valueOf(channel), Integer.valueOf(category)};
        ChangeQuickRedirect changeQuickRedirect3 = SessionStore.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, wrapper, changeQuickRedirect3, false, "268c938af0b2ab89a631a72e9b0561fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, wrapper, changeQuickRedirect3, false, "268c938af0b2ab89a631a72e9b0561fd");
        } else {
            // The where clause always filters on category, and the channel condition is appended
            // only for a real channel.
            String str = "category=?";
            String[] strArr = null;
            // channel为-1时不按channel过滤
            if (channel != -1) {
                // Example: category 3 with channel 2 gives "category=? AND channel=?" with args
                // ["3","2"]. Category 3 with channel -1 gives "category=?" with ["3"].
                str = new StringBuilder().append(str).append(" AND channel=?").toString();
                // Argument order must follow the placeholders, category first and then channel.
                strArr = new String[]{String.valueOf(category), String.valueOf(channel)};
            } else {
                strArr = new String[]{String.valueOf(category)};
            }
            db.delete("session", str, strArr);
        }
        // Runs after the delete with the same channel and category, so the cache drops the same
        // sessions the table lost.
        SessionStore.removeCachedSessions(this.protoWrapper, this.channel, this.category);
        Tracing.complete(this.traceSpan);
    }
}
