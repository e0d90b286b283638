package com.meituan.qcs.r.navigation.routechoose;

import android.content.Context;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.strategy.filter.RouteFilter;
import com.meituan.qcs.r.navigation.routechoose.bean.RoutingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Route filter of the navigator: keeps the planned routes as they came and, unless useDefault is
 * set, puts the cheapest route first by the distance and duration prices of the chosen routing info.
 */
public final class RouteChooser implements RouteFilter {
    public volatile boolean useDefault = true;
    private volatile RoutingInfo routingInfo;
    private final List<NaviRouteInfo> originalRoutes = new ArrayList<>();
    private volatile boolean routePlanned;

    public RouteChooser(Context context) {
    }

    public final void chooseRoute(@Nullable RoutingInfo info) {
        this.routingInfo = info;
    }

    @Override
    public final void filter(List<NaviRouteInfo> list) {
        synchronized (originalRoutes) {
            originalRoutes.clear();
            if (list != null) {
                originalRoutes.addAll(list);
            }
        }
        routePlanned = list != null && !list.isEmpty();
        final RoutingInfo info = routingInfo;
        if (useDefault || info == null || list == null || list.size() < 2) {
            return;
        }
        Collections.sort(list, new Comparator<NaviRouteInfo>() {
            @Override
            public int compare(NaviRouteInfo a, NaviRouteInfo b) {
                return Double.compare(price(a, info), price(b, info));
            }
        });
    }

    /** Price of a route: distance in km and duration in minutes times the given unit prices. */
    static double price(NaviRouteInfo route, RoutingInfo info) {
        return route.getDistance() / 1000d * info.distancePrice + route.getDuration() / 60d * info.durationPrice;
    }

    public final List<NaviRouteInfo> getOriginalRoutes() {
        synchronized (originalRoutes) {
            return new ArrayList<>(originalRoutes);
        }
    }

    public final String getStrategyName() {
        return useDefault || routingInfo == null ? "default" : "price";
    }

    public final boolean isRoutePlanned() {
        return routePlanned;
    }

    public final void reset() {
        routingInfo = null;
        routePlanned = false;
        synchronized (originalRoutes) {
            originalRoutes.clear();
        }
    }
}
