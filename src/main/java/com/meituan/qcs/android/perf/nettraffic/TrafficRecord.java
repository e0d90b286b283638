/*
 * Mutable holder for a named time span that callers pass to NetTrafficManager.collect. The fields
 * are public and also have getters and setters. The three-argument constructor and the time
 * setters first check for a Robust patch, and if one is loaded their assignments are skipped.
 */
package com.meituan.qcs.android.perf.nettraffic;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrafficRecord {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * collect drops the record when this is null or empty.
     */
    public String name;
    /**
     * Neither time field is checked here; any long is accepted, and endTime may be less than
     * startTime.
     */
    public long startTime;
    public long endTime;

    /**
     * Leaves name null and both times 0, so collect drops the record until a name is set.
     */
    public TrafficRecord() {
    }

    public TrafficRecord(String name, long startTime, long endTime) {
        Object[] objArr = {name, new Long(startTime), new Long(endTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With a Robust patch loaded, the patched code runs and the three fields keep their
        // defaults.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e6f74bfabe1f6c30a99427670d3eeaf", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e6f74bfabe1f6c30a99427670d3eeaf");
            return;
        }
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setEndTime(long endTime) {
        Object[] objArr = {new Long(endTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa751071dfab93b2481882cedbbde874", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa751071dfab93b2481882cedbbde874");
            return;
        }
        this.endTime = endTime;
    }

    public final void setStartTime(long startTime) {
        Object[] objArr = {new Long(startTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a93a562f497fcd7923e1edc64c18898c", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a93a562f497fcd7923e1edc64c18898c");
            return;
        }
        this.startTime = startTime;
    }

    public final String getName() {
        return this.name;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    /**
     * Falls back to Object.toString, so the output shows the class name and hash code, not the
     * name or times.
     */
    @Override
    public final String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe8ead12405ef5d944c68dc6d1a60eb7", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe8ead12405ef5d944c68dc6d1a60eb7");
        }
        return super.toString();
    }
}
