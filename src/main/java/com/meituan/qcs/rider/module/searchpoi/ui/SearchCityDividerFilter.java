/*
 * Decides for CommonDividerDecoration whether a divider goes at a list position in the city search
 * results, giving that decision to SearchCityResultFragment.isSelectable.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchCityDividerFilter implements CommonDividerDecoration.DividerPredicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no state, so one shared instance serves every list.
     */
    private static final SearchCityDividerFilter INSTANCE = new SearchCityDividerFilter();

    public static CommonDividerDecoration.DividerPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean shouldDivide(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bfe2a4eb58a71acad006d5bdad8b11c9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bfe2a4eb58a71acad006d5bdad8b11c9")).booleanValue();
        }
        // A divider appears exactly where the fragment reports the position as selectable.
        return SearchCityResultFragment.isSelectable(i);
    }
}
