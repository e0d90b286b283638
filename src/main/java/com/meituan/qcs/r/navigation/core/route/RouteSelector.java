package com.meituan.qcs.r.navigation.core.route;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;

import java.util.List;

/**
 * Strategy that chooses one route from the given routes.
 */
public interface RouteSelector {
    /**
     * Returns the index of the chosen route within the given list.
     */
    int chooseRoute(List<NaviRouteInfo> routes);
}
