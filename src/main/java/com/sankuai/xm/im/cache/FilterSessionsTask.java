/*
 * Loads sessions for a set of categories and puts the filtered list into the result holder.
 * categoryFlags maps each category to a boolean. Sessions whose category maps to true go through
 * SessionStore.addFilteredSession, those mapping to false are added directly, and those whose
 * category is not a key are dropped. The holder always receives a new list, which is empty when
 * the query returns null.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.im.cache.bean.DBSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按category查询Session，并依据每个category对应的标记决定结果的加入方式。
 */
public final class FilterSessionsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionStore protoWrapper;
    public final HashMap categoryFlags;
    public final ResultHolder result;
    // 任务跟踪
    private TraceSpan traceSpan;

    public FilterSessionsTask(SessionStore protoWrapper, HashMap hashMap, ResultHolder resultHolder) {
        this.protoWrapper = protoWrapper;
        this.categoryFlags = hashMap;
        this.result = resultHolder;
        this.traceSpan = Tracing.capture();
    }

    @Override
    public void run() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d4ce583b5db0f9dfc458e77835314f54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d4ce583b5db0f9dfc458e77835314f54");
            return;
        }
        Tracing.resume(this.traceSpan);
        ArrayList arrayList = new ArrayList();
        // A null handle leaves the choice of database to queryByCategories. The flag map itself is
        // passed as the category selection.
        List<DBSession> sessions = this.protoWrapper.queryByCategories((DatabaseHandle) null, this.categoryFlags);
        if (sessions != null) {
            for (DBSession dBSession : sessions) {
                // Rows whose category is not a key in the map are discarded at this point.
                if (this.categoryFlags.containsKey(dBSession.getCategory())) {
                    // A key mapped to null would throw NullPointerException when unboxed.
                    if (((Boolean) this.categoryFlags.get(dBSession.getCategory())).booleanValue()) {
                        SessionStore.addFilteredSession(this.protoWrapper, arrayList, dBSession);
                    } else {
                        arrayList.add(dBSession);
                    }
                }
            }
        }
        this.result.value = arrayList;
        Tracing.complete(this.traceSpan);
    }
}
