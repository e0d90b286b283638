/*
 * Keeps two tallies keyed by integer codes: counts, raised by one per occurrence, and totals,
 * which sum the amounts passed in. Each method first asks PatchProxy whether the call is
 * redirected; if so, accessDispatch handles it and the method body is skipped. Both maps start
 * empty and the getters return the fields themselves, so a caller holding one sees later updates.
 * putCounts and putTotals merge given maps over the existing entries.
 */
package com.dianping.networklog.stats;

import android.annotation.SuppressLint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class CodeCounter {
    /**
     * Static and shared by all instances; passed to PatchProxy in every guarded method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Occurrences per code, filled by increment and putCounts.
     */
    Map<Integer, Integer> counts;
    /**
     * Summed amounts per code, filled by add and putTotals.
     */
    Map<Integer, Integer> totals;

    @SuppressLint({"UseSparseArrays"})
    public CodeCounter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes the constructor call, neither map is assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9ce37679b204863a19148bbd3ffd138", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9ce37679b204863a19148bbd3ffd138");
            return;
        }
        this.counts = new HashMap();
        this.totals = new HashMap();
    }

    public final Map<Integer, Integer> getCounts() {
        return this.counts;
    }

    public final void increment(Integer num) {
        int i;
        Object[] objArr = new Object[1];
        objArr[0] = num;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4cd1481219eb1ebf269573e0a1a70122", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4cd1481219eb1ebf269573e0a1a70122");
            return;
        }
        // A missing key starts from 0, so the first increment(5) stores 1 and the second stores 2;
        // HashMap also accepts a null key.
        if (this.counts.containsKey(num)) {
            i = this.counts.get(num).intValue();
        } else {
            i = 0;
        }
        this.counts.put(num, Integer.valueOf(i + 1));
    }

    public final void add(Integer num, int i) {
        int i2;
        Object[] objArr = new Object[2];
        objArr[0] = num;
        objArr[1] = Integer.valueOf(i);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd42f0bc0225d75b7194a86fceaa4d24", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd42f0bc0225d75b7194a86fceaa4d24");
            return;
        }
        // Same default of 0: add(5, 10) then add(5, -3) leaves 7, and the int sum wraps on
        // overflow.
        if (this.totals.containsKey(num)) {
            i2 = this.totals.get(num).intValue();
        } else {
            i2 = 0;
        }
        this.totals.put(num, Integer.valueOf(i2 + i));
    }

    public final void putCounts(Map<Integer, Integer> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e6754dc1e04fca12c9e4f55f096d354e", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e6754dc1e04fca12c9e4f55f096d354e");
        } else if (map != null) {
            this.counts.putAll(map);
        }
    }

    public final Map<Integer, Integer> getTotals() {
        return this.totals;
    }

    public final void putTotals(Map<Integer, Integer> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6690e640054f849d0251bf093b24353", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6690e640054f849d0251bf093b24353");
        } else if (map != null) {
            // Same replace-not-sum merge as putCounts, applied to totals.
            this.totals.putAll(map);
        }
    }
}
