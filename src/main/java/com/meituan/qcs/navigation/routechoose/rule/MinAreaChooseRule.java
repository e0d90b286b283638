/*
 * Picks the candidate route that, together with a fixed polygon of coordinates, encloses the
 * smallest area. For each route it appends the route's path points in reverse after the polygon
 * corners. It then takes the shoelace area of that ring on raw latitude and longitude values and
 * returns the index of the smallest result. The routes are only read, never changed. Returning -1
 * means no choice was made.
 */
package com.meituan.qcs.navigation.routechoose.rule;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.core.route.RouteSelector;
import com.meituan.qcs.r.navigation.routechoose.bean.Coordinate;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 封闭面积最小选路规则
 * <p/>
 */
public final class MinAreaChooseRule implements RouteSelector {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = NaviTags.prefixRouteChooseTag("MinAreaChooseRule");

    /**
     * 想要围成的封闭区域
     */
    private List<Coordinate> coordinates;

    public MinAreaChooseRule(List<Coordinate> coordinates) {

        if (PatchProxy.isSupport(new Object[]{coordinates}, this, quickRedirect, false, "72f7b8b6f71a7a84253692d978683b56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coordinates}, this, quickRedirect, false, "72f7b8b6f71a7a84253692d978683b56");
            return;
        }

        this.coordinates = coordinates;
    }


    @Override
    public int chooseRoute(List<NaviRouteInfo> routes) {

        if (PatchProxy.isSupport(new Object[]{routes}, this, quickRedirect, false, "5fe42fc5a1468a673cf4eb8d4645a96a", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{routes}, this, quickRedirect, false, "5fe42fc5a1468a673cf4eb8d4645a96a");
        }

        // There is nothing to choose when there are no routes, or fewer than three corners to form
        // an area.
        if (routes.size() == 0 || coordinates == null || coordinates.size() < 3) {
            return -1;
        }

        // 仅一条线路
        if (routes.size() == 1) {
            return 0;
        }

        return chooseMinArea(routes, coordinates);
    }

    /**
     * 在线段和自定义的形状点围成的区域中选择面积最小的路线
     *
     * @param routes
     * @param coordinates 首尾不用首尾相同
     * @return index
     */
    private int chooseMinArea(List<NaviRouteInfo> routes, List<Coordinate> coordinates) {

        if (PatchProxy.isSupport(new Object[]{routes, coordinates}, this, quickRedirect, false, "6749ab5c5d1526b546e854403532b4ac", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{routes, coordinates}, this, quickRedirect, false, "6749ab5c5d1526b546e854403532b4ac");
        }

        Logger.debug(TAG, "begin choose, size:" + routes.size());

        // points is refilled for each route, while basePoints holds the polygon once, with null
        // coordinates dropped.
        List<LatLng> points = new ArrayList<>();
        double[] areas = new double[routes.size()];
        List<LatLng> basePoints = new ArrayList<>();
        for (int i = 0; i < coordinates.size(); i++) {
            Coordinate coordinate = coordinates.get(i);
            if (coordinate != null) {
                basePoints.add(new LatLng(coordinate.latitude, coordinate.longitude));
            }
        }

        for (int i = 0; i < routes.size(); i++) {
            points.clear();
            points.addAll(basePoints);

            NaviRouteInfo route = routes.get(i);
            // The path is appended in reverse, so the ring runs through the corners and then along
            // the route from its last point back to its first. A null route or path leaves only
            // the polygon, whose area is still computed.
            if (route != null && route.getPathPoints() != null) {
                List<LatLng> list = new ArrayList<>(route.getPathPoints());
                Collections.reverse(list);
                points.addAll(list);
            }
            areas[i] = calculateArea(points);
            Logger.debug(TAG, "areas of i:" + i + "   ---  " + areas[i]);
        }

        // Example: areas {2.5, 1.0, 1.0} give index 1, since ties keep the earlier route.
        int index = findMinIndex(areas);
        Logger.trace(TAG, "choose result, min areas -- index:" + index + "; routeId:" + routes.get(index).getRouteName());
        return index;
    }

    /**
     * 计算点集合围成的区域面积
     *
     * @param points
     * @return
     */
    private double calculateArea(List<LatLng> points) {

        if (PatchProxy.isSupport(new Object[]{points}, this, quickRedirect, false, "558f45cfccfec0b434d45651c22322dc", 4611686018427387904L)) {
            return (double) PatchProxy.accessDispatch(new Object[]{points}, this, quickRedirect, false, "558f45cfccfec0b434d45651c22322dc");
        }

        if (points.size() == 0) {
            return 0.0d;
        }

        double area = 0;
        int events = points.size();
        // Fewer than three points cannot enclose an area, so 0 is returned.
        if (events < 3) {
            return 0.0d;
        }
        // Shoelace formula with latitude as x and longitude as y; j wraps to 0 so the last point
        // links back to the first. Example: (0,0),(0,1),(1,1),(1,0) give terms 0, -1, -1, 0,
        // summing to -2, so the area is |-2/2| = 1. The unit is squared degrees, which is enough
        // for comparing routes.
        for (int i = 0; i < events; i++) {
            // A null point contributes nothing to the edges into or out of it, and the gap is not
            // bridged.
            if (points.get(i) == null) {
                continue;
            }
            int j = (i + 1) % events;
            if (points.get(j) == null) {
                continue;
            }
            area += (points.get(i).latitude * points.get(j).longitude - points.get(i).longitude * points.get(j).latitude);
        }
        // Taking the absolute value makes the result the same for clockwise and counterclockwise
        // order.
        return Math.abs(area / 2.0);
    }

    private int findMinIndex(double[] datas) {

        if (PatchProxy.isSupport(new Object[]{datas}, this, quickRedirect, false, "84eea995600e173e69aab8d8e7d43cee", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{datas}, this, quickRedirect, false, "84eea995600e173e69aab8d8e7d43cee");
        }

        if (datas.length == 0) {
            return -1;
        }

        int index = 0;
        // Each double passes through its string form into a BigDecimal. Only a strictly smaller
        // value moves the index, so the first of equal minima wins.
        BigDecimal minValue = new BigDecimal(String.valueOf(datas[0]));
        for (int i = 1; i < datas.length; i++) {
            BigDecimal d = new BigDecimal(String.valueOf(datas[i]));
            if (d.compareTo(minValue) < 0) {
                index = i;
                minValue = d;
            }
        }
        return index;
    }

}
