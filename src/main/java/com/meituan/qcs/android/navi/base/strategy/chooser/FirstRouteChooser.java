/*
 * Chooser that passes the first route in the list to the callback unchanged; an empty list makes
 * get(0) throw IndexOutOfBoundsException before the callback runs.
 */
package com.meituan.qcs.android.navi.base.strategy.chooser;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;

import java.util.List;

/**
 * 第一个算路结果
 */

public final class FirstRouteChooser implements RouteChooser {

    @Override
    public final void choose(List<NaviRouteInfo> list, @NonNull ChooseCallback callback) {
        callback.accept(list.get(0));
    }

}
