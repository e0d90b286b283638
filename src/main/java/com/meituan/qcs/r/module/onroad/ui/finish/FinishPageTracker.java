/*
 * Sends analytics events for one page through PageStatistics.sendModelClick, each tagged with the
 * mPageInfoKey inherited from BasePageStatistics and a page id. The three order methods put the
 * given order id in a map under "order_id" and differ only in the event id they send. The exit and
 * view methods send no map. Each public method first offers its call to PatchProxy, and when
 * changeQuickRedirect supports it, the dispatched call replaces the body and nothing is reported
 * here.
 */
package com.meituan.qcs.r.module.onroad.ui.finish;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class FinishPageTracker extends BasePageStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page id returned by getPageCid. The report methods pass the same text as a literal rather
     * than reading this field, so changing it leaves their events unchanged.
     */
    public static final String pageCid = "c_08j2jc2";

    @Override
    public final String getPageCid() {
        return pageCid;
    }

    public final void reportOrderClick(String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy says changeQuickRedirect handles this call, accessDispatch runs in its
        // place and the method returns before any event is built.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7660881c10ed9cb8df9462f08f67d39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7660881c10ed9cb8df9462f08f67d39");
            return;
        }
        // Each call builds a new map holding the single order_id entry. HashMap accepts a null
        // value, so a null orderId is sent as null rather than rejected here.
        Map<String, Object> val_cids = new HashMap<>();
        val_cids.put("order_id", orderId);
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_di0yelj6", "c_08j2jc2", val_cids);
    }

    public final void reportOrderExpose(String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f7b54e5f7a07b01e7f6875e78c157a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f7b54e5f7a07b01e7f6875e78c157a4");
            return;
        }
        Map<String, Object> val_cids = new HashMap<>();
        val_cids.put("order_id", orderId);
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_iETQv", "c_08j2jc2", val_cids);
    }

    public final void reportOrderView(String orderId) {
        Object[] objArr = {orderId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4701bfd54bee0099346b8925cb622297", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4701bfd54bee0099346b8925cb622297");
            return;
        }
        Map<String, Object> val_cids = new HashMap<>();
        val_cids.put("order_id", orderId);
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_q3orfsy1", "c_08j2jc2", val_cids);
    }

    public final void reportPageExit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4d88f05c6fa4da2bd87723dfb24f84b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4d88f05c6fa4da2bd87723dfb24f84b");
            return;
        }
        // Exit and view events carry no extra fields, so the overload without a map is used.
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_qcs_lwpv0bxh_mc", "c_08j2jc2");
    }

    public final void reportPageView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bfa64f503abc2a93cf5bfd2a0d04985b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bfa64f503abc2a93cf5bfd2a0d04985b");
            return;
        }
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_b93zc8dd", "c_08j2jc2");
    }
}
