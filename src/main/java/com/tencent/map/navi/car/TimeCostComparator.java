/*
 * Compares routes by their routeDistance field. A flagged route gets a penalty of 100000 when the
 * sorter's sortType is nonzero, so it sorts after plain routes unless it is more than 100000
 * shorter.
 */
package com.tencent.map.navi.car;

import app.navi.route.RouteData2;
import com.tencent.map.navi.util.RouteUtils;

import java.util.Comparator;

public class TimeCostComparator implements Comparator {
    final RouteSorter sorter ;
    TimeCostComparator(RouteSorter sorter) {
        this.sorter = sorter;
    }
    @Override
    public int compare(Object obj1, Object obj2) {
        RouteData2 r1 = (RouteData2) obj1;
        RouteData2 r2 = (RouteData2) obj2;
        return compareRoutesByTime(r1,r2);
    }
    public int compareRoutesByTime(RouteData2 r1, RouteData2 r2) {
        double time1 = r1.routeDistance;
        double time2 = r2.routeDistance;

        // 带标记的路线加上固定惩罚值
        double l1 = RouteUtils.isFlaggedRoute(r1.renderSegments) && sorter.sortType!=0 ? 100000 : 0;
        double l2 = RouteUtils.isFlaggedRoute(r2.renderSegments) && sorter.sortType!=0 ? 100000 : 0;

        // Example: plain 5000 against flagged 3000 becomes 5000 against 103000, so the plain route
        // sorts first.
        time1 = time1 + l1;
        time2 = time2 + l2;

        // 比较路线成本
        if (time1 < time2) {
            return -1;
        } else if (time1 > time2) {
            return 1;
        } else {
            return 0;
        }
    }
}
