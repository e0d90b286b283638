/*
 * Tracks route planning: whether it succeeded, the candidate routes and the route in use. Each is
 * set and read independently, with no check that the selected route belongs to the list.
 */
package com.meituan.qcs.r.navigation.bean;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: RouteState
 * Description: 导航路线状态
 */
public final class RouteState {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean routePlanned;        //路线是否规划成功
    @Nullable private List<NaviRouteInfo> routes;
    @Nullable private NaviRouteInfo selectedRoute;         //当前使用的路线

    public final boolean isRoutePlanned() {
        return routePlanned;
    }

    public final void setRoutePlanned(boolean routePlanned) {
        this.routePlanned = routePlanned;
    }

    @Nullable
    public final NaviRouteInfo getSelectedRoute() {
        return selectedRoute;
    }

    public final void setSelectedRoute(NaviRouteInfo selectedRoute) {
        this.selectedRoute = selectedRoute;
    }

    @Nullable
    public final List<NaviRouteInfo> getRoutes() {
        if (routes == null) {
            return null;
        }
        // Returns a shallow copy, so callers can change the returned list without affecting the
        // stored one; the route objects themselves are shared.
        return new ArrayList<>(routes);
    }

    public final void setRoutes(List<NaviRouteInfo> routes) {
        // Stores the caller's list itself, so later changes the caller makes to it show up in
        // getRoutes.
        this.routes = routes;
    }
}
