/*
 * Filters a route list in place, keeping only the routes whose isAlternative() is false, in their
 * original order. For example, [main A, alternative B, main C] becomes [A, C].
 */
package com.meituan.qcsflutternavi.callback;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.android.navi.base.strategy.filter.RouteFilter;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class FerryRouteFilter implements RouteFilter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.meituan.qcs.android.navi.base.strategy.filter.RouteFilter
    public final void filter(List<NaviRouteInfo> routes) {
        Object[] objArr = {routes};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "66b0e5247cbd21642f8c9689f69dbf6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "66b0e5247cbd21642f8c9689f69dbf6f");
            return;
        }
        List<NaviRouteInfo> routeList = new ArrayList<>();
        for (NaviRouteInfo next : routes) {
            if (!next.isAlternative()) {
                routeList.add(next);
            }
        }
        // The list passed in is emptied and refilled rather than replaced, so the caller's own
        // reference sees the result. If every route is alternative, the list is left empty and
        // only a debug line is logged.
        routes.clear();
        if (!routeList.isEmpty()) {
            routes.addAll(routeList);
        } else {
            FlutterLogger.debug("[NaviRouteFilterImpl] routeFilter -> all route is ferry");
        }
    }
}
