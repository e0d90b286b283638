/*
 * Orders routes so that those RouteUtils.isFlaggedRoute marks as flagged come after unflagged
 * ones.
 */
package com.tencent.map.navi.car;

import app.navi.route.RouteData2;
import com.tencent.map.navi.util.RouteUtils;

import java.util.Comparator;

/**
 * 根据路线标记比较，带标记的路线排在后面
 */
public class RouteFlagComparator implements Comparator {
    final RouteSorter sorter ;
    RouteFlagComparator(RouteSorter sorter) {
        this.sorter = sorter;
    }
    @Override
    public int compare(Object obj1, Object obj2) {
        RouteData2 r1 = (RouteData2) obj1;
        RouteData2 r2 = (RouteData2) obj2;
        return compareRoutes(r1,r2);
    }
    public int compareRoutes(RouteData2 currentRouteData , RouteData2 newRouteData) {
        boolean l1 = RouteUtils.isFlaggedRoute(currentRouteData.renderSegments);
        boolean l2 = RouteUtils.isFlaggedRoute(newRouteData.renderSegments);

        // Two flagged or two unflagged routes compare equal. Collections.sort, as RouteSorter uses
        // it, is stable, so such routes keep their input order. For example, [flagged A, plain B,
        // plain C] becomes [B, C, A].
        if (l1&&l2) {
            return 0;
        } else if (l1) {
            return 1;
        } else if (l2) {
            return -1;
        } else {
            return 0;
        }
    }
}
