/*
 * Ranks routes by a weighted cost built from distance, route time, turn count and a flag penalty,
 * using the price factors of the sorter's custom options; the lower cost sorts first.
 */
package com.tencent.map.navi.car;

import app.navi.route.RouteData2;
import com.tencent.map.navi.util.RouteUtils;

import java.util.Comparator;

public class WeightedCostComparator implements Comparator {
    final RouteSorter sorter ;
    WeightedCostComparator(RouteSorter sorter) {
        this.sorter = sorter;
    }
    @Override
    public int compare(Object obj1, Object obj2) {
        RouteData2 r1 = (RouteData2) obj1;
        RouteData2 r2 = (RouteData2) obj2;
        return compareRoutesByCost(r1,r2);
    }
    public int compareRoutesByCost(RouteData2 r1, RouteData2 r2) {
        // A null route or missing options compare as equal, which leaves that pair in its input
        // order.
        if(r1 == null || r2 == null || sorter.customOptions == null)
            return 0;
        CarRouteCustomOptions options = sorter.customOptions;

        // 带标记的路线加上固定惩罚值
        double l1 = RouteUtils.isFlaggedRoute(r1.renderSegments) && sorter.sortType!=0 ? 10000 : 0;
        double l2 = RouteUtils.isFlaggedRoute(r2.renderSegments) && sorter.sortType!=0 ? 10000 : 0;

        // 计算路线成本，距离由米转换为公里
        double cost1 = (r1.routeDistance * 0.001 * options.getBasePrice()) + 
                       (r1.routeTime * options.getPricePerKm()) +
                       (r1.turnCount * 1) + l1;

        double cost2 = (r2.routeDistance * 0.001 * options.getBasePrice()) +
                       (r2.routeTime * options.getPricePerKm()) +
                       (r2.turnCount * 1) + l2;

        // 比较路线成本
        if (cost1 < cost2) {
            return -1;
        } else if (cost1 > cost2) {
            return 1;
        } else {
            return 0;
        }
    }
}
