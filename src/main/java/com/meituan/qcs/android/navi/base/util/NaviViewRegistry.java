/*
 * Tracks the navigation views in use together with their MapNavigator instances. Every tracked
 * navigator is destroyed once the last view is unregistered with notification requested.
 */
package com.meituan.qcs.android.navi.base.util;

import com.meituan.qcs.android.navi.base.MapNavigator;
import com.meituan.qcs.android.navi.base.NaviView2;

import java.util.Set;

public final class NaviViewRegistry {

    private static final Set<NaviView2> naviViews = new SafeHashSet<>();

    private static final Set<MapNavigator> navigatorListeners = new SafeHashSet<>();

    /**
     * Views whose navigator is not a MapNavigator are ignored, and a view or navigator added twice
     * is kept only once by the sets.
     */
    public static void register(NaviView2 naviView) {
        if (naviView != null && naviView.getNavigator() instanceof MapNavigator) {
            naviViews.add(naviView);
            navigatorListeners.add((MapNavigator) naviView.getNavigator());
        }
    }

    public static void unregister(NaviView2 naviView, boolean notifyIfEmpty) {
        naviViews.remove(naviView);
        // The view's map is cleared on every unregister. With notifyIfEmpty false, navigators stay
        // alive even when no view remains.
        if (naviView.getQcsMap() != null) {
            naviView.getQcsMap().clear();
        }
        if (notifyIfEmpty) {
            notifyListeners();
        }
    }

    // Destroys all navigators once no navi view is registered any more
    private static void notifyListeners() {
        if (naviViews.size() == 0) {
            for (MapNavigator navigator : navigatorListeners) {
                navigator.destroy();
            }
            navigatorListeners.clear();
        }
    }
}
