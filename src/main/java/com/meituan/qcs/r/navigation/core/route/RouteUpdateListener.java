package com.meituan.qcs.r.navigation.core.route;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;

import java.util.List;

/**
 * Receives an updated list of routes.
 */
public interface RouteUpdateListener {
    /**
     * Called with the complete replacement list of routes.
     */
    void onRoutesUpdated(List<NaviRouteInfo> routes);
}
