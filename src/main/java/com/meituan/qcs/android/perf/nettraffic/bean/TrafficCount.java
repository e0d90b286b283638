/*
 * Holds a pair of received and sent byte counts that can be added to, reduced and written as a
 * two-element JSON array, received first and sent second. Each non-trivial method first asks
 * PatchProxy whether a replacement is registered for it; if so, the call is dispatched there and
 * the body below is skipped.
 */
package com.meituan.qcs.android.perf.nettraffic.bean;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONException;

public final class TrafficCount {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so TrafficSummary can adjust both counts in place without calling subtract.
     */
    long rxBytes;
    long txBytes;

    public TrafficCount(long rxBytes, long txBytes) {
        Object[] objArr = {Long.valueOf(rxBytes), Long.valueOf(txBytes)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01834f8a5c6ce933c3f7882d76087c09", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01834f8a5c6ce933c3f7882d76087c09");
            return;
        }
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    /**
     * Reads index 0 as received and index 1 as sent, matching toJsonArray, so a round trip keeps
     * both values. A null array leaves both counts at zero, and a missing or non-numeric element
     * throws JSONException.
     */
    public TrafficCount(@Nullable JSONArray json) throws JSONException {
        Object[] objArr = {json};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10cd5dfd3eafdec21731f216e61e6771", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10cd5dfd3eafdec21731f216e61e6771");
        } else if (json == null) {
        } else {
            this.rxBytes = json.getLong(0);
            this.txBytes = json.getLong(1);
        }
    }

    /**
     * Adds field by field: {rx 100, tx 40} plus {rx 10, tx 5} gives {rx 110, tx 45}. A null
     * argument changes nothing.
     */
    public final void add(@Nullable TrafficCount count) {
        Object[] objArr = {count};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d5a25829450cb6c66f4bf33ae30735b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d5a25829450cb6c66f4bf33ae30735b");
        } else if (count == null) {
        } else {
            this.rxBytes += count.rxBytes;
            this.txBytes += count.txBytes;
        }
    }

    /**
     * Counts become negative when other holds more than this one. Null is ignored.
     */
    public final void subtract(TrafficCount other) {
        Object[] objArr = {other};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f35a99f9fae54cf4fb44d3f6a779b69a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f35a99f9fae54cf4fb44d3f6a779b69a");
        } else if (other == null) {
        } else {
            this.rxBytes -= other.rxBytes;
            this.txBytes -= other.txBytes;
        }
    }

    public final long getTxBytes() {
        return this.txBytes;
    }

    public final long getRxBytes() {
        return this.rxBytes;
    }

    public final JSONArray toJsonArray() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee59ef764cf00d4579eedb69a0f0c81e", 5188146770730811392L)) {
            return (JSONArray) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee59ef764cf00d4579eedb69a0f0c81e");
        }
        // Element order is received then sent, the layout that the JSONArray constructor reads
        // back.
        JSONArray txRx = new JSONArray();
        txRx.put(this.rxBytes);
        txRx.put(this.txBytes);
        return txRx;
    }
}
