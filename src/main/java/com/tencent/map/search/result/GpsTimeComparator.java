/*
 * Orders GpsLocation fixes by ascending timestamp for any sort that takes a Comparator.
 */
package com.tencent.map.search.result;

import com.tencent.map.navi.data.GpsLocation;

import java.util.Comparator;

public class GpsTimeComparator implements Comparator<GpsLocation> {

    final private CarRouteRequest carRouteRequest;

    GpsTimeComparator(CarRouteRequest carRouteRequest) {
        this.carRouteRequest = carRouteRequest;
    }

    @Override
    public int compare(GpsLocation lhs, GpsLocation rhs) {
        return compareTime(lhs, rhs);
    }

    /**
     * Long.compare gives 0 for equal times and cannot overflow the way subtracting two long times
     * and casting to int could.
     */
    public int compareTime(GpsLocation lhs, GpsLocation rhs) {
        // Orders by ascending time.
        return Long.compare(lhs.getTime(), rhs.getTime());
    }
}
