/*
 * Sorts route candidates in place by the sort option in a CarRouteCustomOptions and returns the
 * same list. Option 0 uses flag order, 1 uses routeDistance plus a flag penalty, and 2 uses a
 * weighted cost of distance, time, turns and prices. The constructor's sortType is separate from
 * that option: when it is 0, option 0 skips sorting and both comparators add no flag penalty.
 */
package com.tencent.map.navi.car;

import app.navi.route.RouteData2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 算路结果排序
 */
public class RouteSorter {

    CarRouteCustomOptions customOptions;
    int sortType;

    /**
     * 初始化路线排序器
     * @param userRouteOption 包含排序方式和价格信息的路线选项
     * @param sortType 非0时带标记的路线排在后面
     */
    public RouteSorter(CarRouteCustomOptions userRouteOption, int sortType) {
        this.customOptions = userRouteOption;
        this.sortType=sortType;
    }

    private ArrayList<RouteData2> sortByFlagOrder(ArrayList<RouteData2> routes)
    {
        // Here sortType is the constructor's field, so option 0 with sortType 0 returns the list
        // in its original order.
        if(sortType==0)
            return routes;

        Collections.sort(routes, new RouteFlagComparator(this));
        return routes;
    }

    /**
     * 使用TimeCostComparator对路线列表排序
     */
    private ArrayList<RouteData2> sortByTime(ArrayList<RouteData2> routes) {
        Collections.sort(routes, new TimeCostComparator(this));

        return routes;
    }

    private ArrayList<RouteData2> sortByCost(ArrayList<RouteData2>  routes) {
        Collections.sort(routes, new WeightedCostComparator(this));

        return routes;
    }

    /**
     * 对路线列表进行排序
     * @param routes 要排序的路线列表
     * @return 排序后的路线列表
     */
    public ArrayList<RouteData2> sortRoutes(ArrayList<RouteData2> routes){
        // A null option object, a null list, an empty list or an unknown option value each return
        // null instead of a list.
        if(customOptions == null || routes == null || routes.size() == 0)
            return null;
        int sortType = customOptions.getSortOptionType();
        switch (sortType)
        {
            case 0:
                return sortByFlagOrder(routes);
            case 1:
                return sortByTime(routes);
            case 2:
                return sortByCost(routes);
            default:
                return null;
        }
    }
}
