/*
 * For one fromUid, moves sessions with msgStatus 3 to 4 and those with msgStatus 14 to 16, using
 * two UPDATE statements on the session table. Only the database is changed; no SessionStore cache
 * is touched here.
 */
package com.sankuai.xm.im.cache;

import android.content.ContentValues;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;

/**
 * 将某个fromUid下msgStatus为3的会话改为4，为14的改为16
 */
public final class SessionMsgStatusResetTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final long fromUid;
    // 任务跟踪
    private TraceSpan traceSpan;

    public SessionMsgStatusResetTask(SessionStore protoWrapper, long fromUid) {
        this.protoWrapper = protoWrapper;
        this.fromUid = fromUid;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d661e02ff7dddff7c475f7b7f458eabd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d661e02ff7dddff7c475f7b7f458eabd");
            return;
        }
        Tracing.resume(this.traceSpan);
        DatabaseHandle db = this.protoWrapper.database.getDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("msgStatus", Integer.valueOf(4));
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("msgStatus", Integer.valueOf(16));
        // Arguments pair with the placeholders in order, fromUid first and then the old status.
        // Example: fromUid 42 gives ["42","3"] and ["42","14"].
        String[] strArr = {Long.toString(this.fromUid), Integer.toString(3)};
        String[] strArr2 = {Long.toString(this.fromUid), Integer.toString(14)};
        // The two updates run without a surrounding transaction, so if the second throws, the
        // first stays applied. Neither 4 nor 16 matches 3 or 14, so swapping the order of the two
        // updates would not change the result.
        db.update("session", contentValues, "fromUid=? AND msgStatus=?", strArr);
        db.update("session", contentValues2, "fromUid=? AND msgStatus=?", strArr2);
        Tracing.complete(this.traceSpan);
    }
}
