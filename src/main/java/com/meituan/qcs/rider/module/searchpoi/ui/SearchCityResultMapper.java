/*
 * Adapts SearchCityResultFragment.flattenCities into an RxJava Func1, so it can be passed to map
 * on a stream of CityListResponse; one stateless shared instance serves every caller.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import com.meituan.qcs.r.module.searchpoi.model.CityListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class SearchCityResultMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final SearchCityResultMapper INSTANCE = new SearchCityResultMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    /**
     * This is the raw Func1 signature, so any value that is not a CityListResponse fails here with
     * a ClassCastException.
     */
    @Override
    public final Object call(Object value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2f3c4a626e09f7a48ef45c3da85d452", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2f3c4a626e09f7a48ef45c3da85d452");
        }
        return SearchCityResultFragment.flattenCities((CityListResponse) value);
    }
}
