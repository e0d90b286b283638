/*
 * Removes routes flagged by isAlternative() from the list handed to onRoutesUpdated, editing that
 * list in place, unless every route is flagged. In that case the list is left whole, and the
 * shared flag records it so isFiltered() can report it afterwards. The flag is rewritten on each
 * update, so isFiltered() reflects only the most recent call.
 */
package com.meituan.qcs.navigation.routechoose.rule;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.core.route.RouteUpdateListener;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 渡轮过滤规则</p>
 */
public final class FerryFilterRule implements RouteUpdateListener {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = NaviTags.prefixRouteChooseTag("FerryFilterRule");

    /**
     * 标志是否所有线路都是渡轮线路（此时不做过滤）
     */
    private AtomicBoolean filtered;

    public FerryFilterRule() {

        // When a patch applies to this method, the dispatched body runs instead and the rest is
        // skipped; the same check opens every method in this class.
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "b2d589b712d1e65e7f48ba2bc481902a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "b2d589b712d1e65e7f48ba2bc481902a");
            return;
        }

        filtered = new AtomicBoolean(false);
    }


    @Override
    public void onRoutesUpdated(List<NaviRouteInfo> routes) {

        if (PatchProxy.isSupport(new Object[]{routes}, this, quickRedirect, false, "0f210602d94534e2e9943b83b9ac86ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{routes}, this, quickRedirect, false, "0f210602d94534e2e9943b83b9ac86ee");
            return;
        }

        Logger.debug(TAG, "begin filter, size:" + routes.size());

        List<NaviRouteInfo> ferryRoutes = new ArrayList<>();
        for (NaviRouteInfo route : routes) {
            if (route.isAlternative()) {
                Logger.trace(TAG, "filter ferry route :" + route.getRouteName());
                ferryRoutes.add(route);
            }
        }

        // An empty list yields no flagged routes, so it falls to the else branch and the flag is
        // cleared. Example: 3 routes with 1 flagged leave 2, while 3 routes with all 3 flagged
        // stay untouched.
        if (ferryRoutes.size() > 0) {
            // 两者大小相等则说明所有线路都是渡轮，则认为过滤不成功
            filtered.set(routes.size() == ferryRoutes.size());
            if (filtered.get()) {
                return;
            }
            // The list must be mutable; removeAll drops every element equal to a collected route.
            routes.removeAll(ferryRoutes);
        } else {
            filtered.set(false);
        }

        Logger.debug(TAG, "filter result, remain size:" + routes.size());
    }

    /**
     * 返回是否所有线路都是渡轮线路（此时过滤无效，线路未被移除）
     *
     * @return true：全部为渡轮线路，false：否
     */
    public boolean isFiltered() {

        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "756575329c37239c0880cd15d0252729", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "756575329c37239c0880cd15d0252729");
        }

        return filtered.get();
    }
}
