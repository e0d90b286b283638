/*
 * Gives a do-nothing NaviController.NaviStateListener, so callers can pass a non-null listener or
 * subclass it and override only the route-search and navigation events they need.
 */
package com.meituan.qcs.r.navigation.tools;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.r.navigation.NaviController;
import com.meituan.qcs.r.navigation.bean.RouteState;

/**
 * @Description： 所有监听都是空实现
 */
public class EmptyNaviListener implements NaviController.NaviStateListener {

    /**
     * Every callback here is empty, so an overriding subclass has no base behaviour to call or
     * preserve.
     */
    @Override
    public void onSearchBegin() {

    }

    @Override
    public void onSearchSuccess(boolean reachDestination, @NonNull RouteState routeInfo) {

    }

    @Override
    public void onSearchFail(@NonNull NaviError error) {

    }

    @Override
    public void onResearchBegin(int researchType) {

    }

    @Override
    public void onResearchSuccess(int researchType, @NonNull RouteState routeInfo) {

    }

    @Override
    public void onResearchFail(int researchType, @NonNull NaviError error) {

    }

    @Override
    public void onStartNavigation() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onStopNavigation() {

    }
}
