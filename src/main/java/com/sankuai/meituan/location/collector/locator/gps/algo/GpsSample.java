/*
 * Holds one value and its timestamp, the unit that GpsQualityEvaluator keeps in its sliding window
 * and averages. The constructor and setters go through PatchProxy first; the getters read the
 * fields directly.
 */
package com.sankuai.meituan.location.collector.locator.gps.algo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GpsSample {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Averaged over the window and compared against the stable-score threshold of 8.
     */
    double value;

    /**
     * Compared against System.currentTimeMillis, so it must use the same epoch-millisecond clock.
     */
    long timeMillis;

    public GpsSample(double value, long timeMillis) {
        Object[] objArr = {Double.valueOf(value), new Long(timeMillis)};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "22cf436d77136837516013f948497f64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "22cf436d77136837516013f948497f64");
            return;
        }
        this.value = value;
        this.timeMillis = timeMillis;
    }

    public final double getValue() {
        return value;
    }

    /**
     * Changing a sample that is already in the window changes the next average.
     */
    public final void setValue(double value) {
        Object[] objArr = {Double.valueOf(value)};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "609576a5500ab11c2ffaae45a98bef8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "609576a5500ab11c2ffaae45a98bef8a");
        } else {
            this.value = value;
        }
    }

    public final long getTimeMillis() {
        return timeMillis;
    }

    /**
     * Changing the time of a windowed sample can break the oldest-first order that pruning relies
     * on.
     */
    public final void setTimeMillis(long timeMillis) {
        Object[] objArr = {new Long(timeMillis)};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "f3adf9dd5f36b3f30492cab593358784", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "f3adf9dd5f36b3f30492cab593358784");
        } else {
            this.timeMillis = timeMillis;
        }
    }
}
