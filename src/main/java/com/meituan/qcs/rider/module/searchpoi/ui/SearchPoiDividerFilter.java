/*
 * Decides for CommonDividerDecoration whether a divider goes at a list position in POI search
 * results, giving that decision to SearchPoiActivity.shouldDrawDivider.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchPoiDividerFilter implements CommonDividerDecoration.DividerPredicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no state, so one shared instance serves every list.
     */
    private static final SearchPoiDividerFilter INSTANCE = new SearchPoiDividerFilter();

    public static CommonDividerDecoration.DividerPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean shouldDivide(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4230806961c6a89b57795706a6193a50", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4230806961c6a89b57795706a6193a50")).booleanValue();
        }
        // The result is whatever the activity's static rule returns for that position.
        return SearchPoiActivity.shouldDrawDivider(i);
    }
}
