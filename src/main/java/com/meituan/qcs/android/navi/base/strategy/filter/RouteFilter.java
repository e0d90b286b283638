package com.meituan.qcs.android.navi.base.strategy.filter;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;

import java.util.List;

/**
 * 导航路线过滤器
 */

public interface RouteFilter {

    /**
     * 对导航路线进行过滤
     *
     * @param list 原始导航路线
     */
    void filter(List<NaviRouteInfo> list);
}
