/*
 * Chooser that picks the route with the smallest distance field and hands it to the callback.
 */
package com.meituan.qcs.android.navi.base.strategy.chooser;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;

import java.util.List;

/**
 * 最低花费的路线
 */

public final class LowestCostRouteChooser implements RouteChooser {

    @Override
    public final void choose(List<NaviRouteInfo> list, @NonNull ChooseCallback callback) {
        NaviRouteInfo best = null;
        // Strict less-than keeps the earliest route on ties; for distances 500, 300, 300 the
        // second route wins. An empty list leaves best null, so the callback receives null.
        for (int i = 0; i < list.size(); i++) {
            if (best == null) {
                best = list.get(i);
            } else {
                NaviRouteInfo route = list.get(i);
                if (route.distance < best.distance) {
                    best = route;
                }
            }
        }
        callback.accept(best);
    }

}
