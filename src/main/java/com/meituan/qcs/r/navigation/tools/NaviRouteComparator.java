/*
 * Decides whether two route results describe the same route, either strictly by their full point
 * lists or loosely by start, end, duration and distance. Both checks return false on any null
 * input, and the summary check logs an error naming the first field that differs.
 */
package com.meituan.qcs.r.navigation.tools;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.logger.Logger;

import java.util.List;

/**
 * 导航路线比较器
 *
 */
public final class NaviRouteComparator {

    private static final String tag = NaviTags.prefixCoreTag("NaviRouteUtil");

    /**
     * 对比先后两个导航算路
     *
     */
    public static boolean isSameRoutePath(NaviRouteInfo pastNaviRoute, NaviRouteInfo currentNaviRoute) {
        if (pastNaviRoute == null || currentNaviRoute == null) {
            return false;
        }
        if (pastNaviRoute.getPathPoints() == null || currentNaviRoute.getPathPoints() == null) {
            return false;
        }
        List<LatLng> pathPoints1 = pastNaviRoute.getPathPoints();
        List<LatLng> pathPoints2 = currentNaviRoute.getPathPoints();
        // Points are compared in order with LatLng.equals, so the same points reversed differ; two
        // empty lists count as the same path.
        if (pathPoints1.size() != pathPoints2.size()) {
            return false;
        }
        for (int i = 0; i < pathPoints1.size(); i++) {
            if (!pathPoints1.get(i).equals(pathPoints2.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 对比两个算路结果路线是否相同
     * 通过路线的起点、终点、时长以及长度
     */
    public static boolean isSameRouteSummary(NaviRouteInfo route1, NaviRouteInfo route2) {
        if (route1 == null || route2 == null) {
            Logger.error(tag, "error route -- routeInfo1:" + route1 + ";routeInfo2:" + route2);
            return false;
        }

        LatLng routeStart1 = route1.getStartPoint();
        LatLng routeStart2 = route2.getStartPoint();
        // A null start on the first route fails even when the second is also null; equals then
        // handles a null second start.
        if (routeStart1 == null || !routeStart1.equals(routeStart2)) {
            Logger.error(tag, "error start -- start1:" + routeStart1 + ";start2:" + routeStart2);
            return false;
        }

        LatLng routeEnd1 = route1.getEndPoint();
        LatLng routeEnd2 = route2.getEndPoint();
        if (routeEnd1 == null || !routeEnd1.equals(routeEnd2)) {
            Logger.error(tag, "error end -- end1:" + routeEnd1 + ";end2:" + routeEnd2);
            return false;
        }
        // Duration and distance must match exactly, so any difference in either one fails the
        // check.
        if (route1.getDuration() != route2.getDuration() || route1.getDistance() != route2.getDistance()) {
            Logger.error(tag, "error length ");
            return false;
        }

        return true;
    }

}
