/*
 * Contract for picking one final route from the recalculated list and delivering it through a
 * callback rather than a return value. Two shared instances, first-route and shortest-distance,
 * are exposed as constants.
 */
package com.meituan.qcs.android.navi.base.strategy.chooser;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;

import java.util.List;

/**
 * 最终算路结果选择器
 */

public interface RouteChooser {

    /**
     * Both implementations hold no fields, so a single shared instance of each can serve every
     * caller.
     */
    RouteChooser FIRST_ROUTE = new FirstRouteChooser();
    RouteChooser LOWEST_COST_ROUTE = new LowestCostRouteChooser();

    /**
     * 选择后的结果会在此回调
     */
    interface ChooseCallback {

        /**
         * Both shown choosers call this synchronously, exactly once per choose call.
         */
        void accept(NaviRouteInfo naviRouteInfo);

    }

    /**
     * 选择最终算路结果
     *
     * @param list     经过路线策略重算后的导航路线
     * @param callback 选路回调
     */
    void choose(List<NaviRouteInfo> list, @NonNull ChooseCallback callback);
}
