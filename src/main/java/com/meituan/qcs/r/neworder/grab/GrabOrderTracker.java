/*
 * Sends analytics events for the grab-order flow through PageStatistics from one shared singleton.
 * Each report method puts its arguments into a new map and sends it with the inherited
 * mPageInfoKey. reportOrderDispatch sends a page view, reportOrderShow and reportOrderTap send
 * clicks, and the rest send model views, with reportGrabCancel and reportDuration using a page id
 * other than PAGE_CID.
 */
package com.meituan.qcs.r.neworder.grab;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class GrabOrderTracker extends BasePageStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so every caller of getInstance shares this one
     * instance and its mPageInfoKey.
     */
    private static final GrabOrderTracker INSTANCE = new GrabOrderTracker();
    /**
     * Returned by getPageCid and sent with every event except those of reportGrabCancel and
     * reportDuration, which pass their own page id.
     */
    public static final String PAGE_CID = "c_vl9cpb8";

    @Override
    public final String getPageCid() {
        return PAGE_CID;
    }

    public static GrabOrderTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The only method that sends a page view rather than a click or a model view; it carries both
     * the order id and the dispatch id.
     */
    public final void reportOrderDispatch(String orderId, String dispatchId) {
        if (PatchProxy.isSupport(new Object[]{orderId, dispatchId}, this, changeQuickRedirect, false, "c8aa4372841b509dfc8dcb22d71c478a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId, dispatchId}, this, changeQuickRedirect, false, "c8aa4372841b509dfc8dcb22d71c478a");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", orderId);
        hashMap.put("dispatchId", dispatchId);
        PageStatistics.sendPageView(this.mPageInfoKey, PAGE_CID, hashMap);
    }

    public final void reportOrderShow(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "fb1af5368c67a81989283af92ac29d8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "fb1af5368c67a81989283af92ac29d8f");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", orderId);
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_H4yGv", PAGE_CID, hashMap);
    }

    /**
     * GrabOrderPresenter.loadOrder calls this before it records the order id and sends the
     * rejection request.
     */
    public final void reportOrderTap(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "4432eabeb5eac4667ecb9bc7f9fe3435", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "4432eabeb5eac4667ecb9bc7f9fe3435");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", orderId);
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_tl8hpglr", PAGE_CID, hashMap);
    }

    public final void reportGrabCancel(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "1932df100df65e5576ac667c8bc5fc38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "1932df100df65e5576ac667c8bc5fc38");
            return;
        }
        // The capacity of 1 is only a starting size; the map grows to hold both entries.
        Map<String, Object> hashMap = new HashMap<>(1);
        // The type value is always the string "0"; only the order id varies between calls.
        hashMap.put("type", "0");
        hashMap.put("order_id", orderId);
        PageStatistics.sendModelView(this.mPageInfoKey, "b_9AJ01", "c_kqegjy1", hashMap);
    }

    public final void reportDuration(long duration) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "eec7820e0f16feb955342b0e8839861f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "eec7820e0f16feb955342b0e8839861f");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>(1);
        // The duration is boxed as a Long and sent as it is, with no change of unit here.
        hashMap.put("duration", Long.valueOf(duration));
        PageStatistics.sendModelView(this.mPageInfoKey, "b_icpp13uf", "c_kqegjy1", hashMap);
    }

    public final void reportOrderTitle(String title, String orderId) {
        if (PatchProxy.isSupport(new Object[]{title, orderId}, this, changeQuickRedirect, false, "4274deb02170452ad87fa09824774318", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, orderId}, this, changeQuickRedirect, false, "4274deb02170452ad87fa09824774318");
            return;
        }
        // Only the title and the order id are sent, and the title is sent as given.
        Map<String, Object> hashMap = new HashMap<>(1);
        hashMap.put("title", title);
        hashMap.put("order_id", orderId);
        PageStatistics.sendModelView(this.mPageInfoKey, "b_4w4lis32", PAGE_CID, hashMap);
    }

    /**
     * distance is sent as distance and estimateDistance as estimate_distance. Both are sent as
     * integers with the order id.
     */
    public final void reportDistance(int distance, String orderId, int estimateDistance) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(distance), orderId, Integer.valueOf(estimateDistance)}, this, changeQuickRedirect, false, "aa25c64259a0490dca1a72f0cae07890", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(distance), orderId, Integer.valueOf(estimateDistance)}, this, changeQuickRedirect, false, "aa25c64259a0490dca1a72f0cae07890");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>(1);
        // The ints are boxed as Integer, so the map holds the numbers themselves and not their
        // text.
        hashMap.put("distance", Integer.valueOf(distance));
        hashMap.put("order_id", orderId);
        hashMap.put("estimate_distance", Integer.valueOf(estimateDistance));
        PageStatistics.sendModelView(this.mPageInfoKey, "b_qcs_eldf6zzz_mv", PAGE_CID, hashMap);
    }
}
